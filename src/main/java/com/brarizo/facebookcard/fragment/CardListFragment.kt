/*
 * Subclasses supply only four values: the title and label string ids, the string id that names the
 * Pictures subfolder, and the editor class. Views are set up in onViewCreated, while the adapter
 * is replaced in onResume, which runs after it, so recyclerCards is already set there. The adapter
 * reports taps through onItemSelected, which passes the path on as the img_url extra.
 */
package com.brarizo.facebookcard.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.ViewImageActivity
import com.brarizo.facebookcard.adapter.GirdRecycleAdapter
import com.brarizo.facebookcard.util.Constants
import java.io.File

/**
 * Shows, in a grid, the card images an editor saved into Pictures/<directoryName>, reloaded on
 * every resume; a tap opens the image in ViewImageActivity, and the button above opens the editor.
 */
abstract class CardListFragment(private val title: Int, private val directoryName: Int,
    private val editorLabel: Int, private val editor: Class<out Activity>) : Fragment(),
    GirdRecycleAdapter.RecyAdapterListener {
    private var recyclerCards: RecyclerView? = null

    override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(getString(title))
        recyclerCards = view.findViewById(R.id.recycler_cards)
        recyclerCards!!.layoutManager = GridLayoutManager(requireContext(), 2)
        val btnOpenEditor: Button = view.findViewById(R.id.btn_open_editor)
        btnOpenEditor.setText(editorLabel)
        btnOpenEditor.setOnClickListener { startActivity(Intent(requireContext(), editor)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view while it sits on the back stack
        // without one.
        recyclerCards = null
    }

    override fun onResume() {
        super.onResume()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getString(directoryName))
        // listFiles gives null for a missing or unreadable folder, which becomes an empty grid;
        // only files whose lowercased extension is in Constants.fileExtendtion are kept, newest
        // first, so notes.txt is left out.
        val cards = folder.listFiles().orEmpty()
            .filter { it.isFile && it.extension.lowercase() in Constants.fileExtendtion }
            .sortedByDescending { it.lastModified() }
            .map { it.absolutePath }
        recyclerCards!!.adapter = GirdRecycleAdapter(requireContext(), ArrayList(cards), this)
    }

    override fun onItemSelected(imagePath: String?) {
        startActivity(Intent(requireContext(), ViewImageActivity::class.java).putExtra("img_url", imagePath))
    }
}
