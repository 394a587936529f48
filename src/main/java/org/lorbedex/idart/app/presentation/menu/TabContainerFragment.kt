package org.lorbedex.idart.app.presentation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.lorbedex.idart.R
import org.lorbedex.idart.databinding.FragmentTabContainerBinding

/**
 * Root of one bottom-navigation tab: its screens are stacked in its own child fragment manager,
 * starting with rootFragment, which is added once and kept off the back stack.
 */
abstract class TabContainerFragment : Fragment() {

    abstract val rootFragment: Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTabContainerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.tabContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.tabContainer, rootFragment, rootFragment::class.java.name)
                .commitNow()
        }
    }
}
