package com.lorvidor.flychat.picediting.listtener;

import android.graphics.Bitmap;

/**
 * The end of editing one page: the edited picture to save, or no change.
 */
public interface EitCallBack {
    void canale();

    void save(Bitmap mBitmap, int position);
}
