// Stand-in for synnapps' ImageListener: fills the ImageView of one carousel page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {

    void setImageForPosition(int position, ImageView imageView);
}
