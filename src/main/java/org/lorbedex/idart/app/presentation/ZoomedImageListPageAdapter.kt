/*
 * Supplies ViewPager pages that each show one image, loaded by Glide from the given URL list.
 * Pages are inflated and added in instantiateItem, matched to their views by equality in
 * isViewFromObject, and removed in destroyItem.
 */
package org.lorbedex.idart.app.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import org.lorbedex.idart.R
import org.lorbedex.idart.databinding.ItemImageListPagerZoomedBinding

class ZoomedImageListPageAdapter(private val images: List<String>?) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * A null list still gives one page, and that page shows only the placeholder image.
     */
    override fun getCount(): Int = images?.size ?: 1

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(view.context)
        val binding = ItemImageListPagerZoomedBinding.inflate(inflater, view, false)
        Glide.with(view.context)
            .load(images?.get(position) ?: R.drawable.img_placeholder)
            .placeholder(R.drawable.img_placeholder)
            .into(binding.ivImage)
        view.addView(binding.root, 0)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
