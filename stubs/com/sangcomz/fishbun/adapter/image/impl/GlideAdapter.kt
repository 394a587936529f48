// Stand-in for FishBun's Glide image adapter (not served): the system picker draws its own thumbnails.
package com.sangcomz.fishbun.adapter.image.impl

class GlideAdapter
