/*
 * Only inflates the fragment_valrevia_main layout. attachToRoot is false because the fragment
 * manager attaches the returned view itself.
 */
package com.dratelix.odeabank.enverify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dratelix.odeabank.R

class EnverifyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_valrevia_main, container, false)
    }
}
