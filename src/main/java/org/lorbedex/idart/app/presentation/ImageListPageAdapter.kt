/*
 * Feeds a ViewPager with one page per ImageAndThumbnail, or with a single placeholder page when
 * the list is empty. instantiateItem inflates a page, loads the thumbnail or the full image with
 * Glide, hides the progress bar when loading ends, and adds the page to the container. The page
 * view itself is the key object, which isViewFromObject compares and destroyItem removes. A tap on
 * an image reports its position through listener. In editor mode the delete button reports the
 * ImageAndThumbnail through deleteListener.
 */
package org.lorbedex.idart.app.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.lorbedex.idart.R
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

class ImageListPageAdapter(
    private var imagesAndThumbnails: List<ImageAndThumbnail>,
    private val isEditor: Boolean,
    private var listener: (position: Int) -> Unit,
    private var deleteListener: ((imageAndThumbnail: ImageAndThumbnail) -> Unit)? = null
) :
    PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {

        // An empty list still yields one page so that the placeholder can be shown. For example, 0
        // images gives a count of 1 and 3 images gives 3.
        if (imagesAndThumbnails.isEmpty()) return 1
        return imagesAndThumbnails.size
        //1 if we show the placeholder image
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {

        val pageView = LayoutInflater.from(view.context)
            .inflate(R.layout.item_image_list_pager, view, false)

        val image: ImageView = pageView.findViewById(R.id.image)
        val progressBar: ProgressBar = pageView.findViewById(R.id.progressBar)
        val deleteButton: ImageView = pageView.findViewById(R.id.ib_delete_image_list_pager)

        // The placeholder page gets no click handler and no delete handler.
        if (imagesAndThumbnails.isEmpty()) {
            image.setImageResource(R.drawable.img_placeholder)
            progressBar.visibility = View.GONE
        } else {

            // The code falls back to imageUrl only when thumbnailUrl is an empty string.
            val toLoadUrl = imagesAndThumbnails[position].thumbnailUrl.ifEmpty {
                imagesAndThumbnails[position].imageUrl
            }

            Glide.with(view.context)
                .load(toLoadUrl)
                .placeholder(R.drawable.img_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Returning false lets Glide still pass the failure on to the target as
                        // usual. This callback only hides the progress bar.
                        progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable into the ImageView
                        // itself.
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
                .into(image)

            image.setOnClickListener {

                listener.invoke(position)
            }

            if (isEditor) {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    // Reads the item from the list at tap time, using the position this page was
                    // built for.
                    deleteListener?.invoke(imagesAndThumbnails[position])
                }
            }

        }


        // The page is added to the container before it is returned because PagerAdapter expects
        // instantiateItem to add it.
        view.addView(pageView, 0)
        return pageView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
