/*
 * Shows the home screen through a view binding, sets the action bar title, and wires two buttons
 * that each swap the activity's main_container for a card fragment. The binding is created in
 * onCreateView, used by the click listeners, and cleared in onDestroyView, so it is only valid
 * between those calls. Each swap is added to the back stack, so pressing back returns here.
 */
package com.brarizo.facebookcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null

    /**
     * Throws when read before onCreateView or after onDestroyView, since the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy while the fragment itself may stay alive on the back stack.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar, or the cast or !!
     * throws.
     */
    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(requireActivity().resources.getString(
            R.string.app_name_splash))
        binding.btnBusniessCard.setOnClickListener {
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The tag is a string resource, so a lookup with findFragmentByTag must use that same
            // string.
            fragmentTransaction.replace(R.id.main_container, BusniessCardFragment(), getString(R.string.busniess_card))
            // A null name means this entry is left only by back navigation, not by a named pop.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
        binding.btnBankCard.setOnClickListener {
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.replace(R.id.main_container, BankCardFragment(), getString(R.string.bank_card))
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }



    }
}
