/*
 * Shows the one to nine images or videos of a chat message inside a CardView: nine grid cells and
 * one large view are built once, and setData picks which are visible, draws each item and starts
 * uploads or downloads as needed. onMeasure calls measureChildView before getRealHeight, because
 * the height formulas read the base length and content width it stores. For two or more items,
 * onLayout then moves the grid cells by hand, while a single item uses the large view and
 * CardView's own measuring. Showimgandvideo decides per item between drawing a local thumbnail,
 * downloading through ChatMsgAdapterHelper, and re-uploading through sendImageMessage or
 * sendVideoMessage. Those two share running transfers through FileTransferManager.uploadFileTasks,
 * and taps and long presses are routed to three listener interfaces with the item at the touched
 * cell's index.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.adapter.FlyFileSendCallback;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.WebPUtil;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Child order is fixed by the constructor: indices 0 to 8 are the grid cells, in the same order as
 * mImageViews, and index 9 is mBigImageView. Loops bounded by getChildCount() - 1 therefore reach
 * only the grid cells.
 */
public class NineGridView extends  CardView{

    /**
     * Not assigned by the constructor, whose parameter shadows it; setData stores it.
     * Showimgandvideo, showImageView and the send methods all read it, so they only work after
     * setData has run.
     */
    private Context context;
    /**
     * Message the items belong to; its chat type, local id and sendFailType feed the uploads and
     * the status handling below.
     */
    private MsgTemporaryModel msgTemporaryModel;
    /**
     * Copied from the message in setData; Showimgandvideo takes a separate branch for every item
     * when it equals 1.
     */
    private int directType;
    /**
     * Message-level status copied in setData, distinct from each item's own status. A value of 7
     * makes type-2 items show the default picture when directType is 1, and a value of 5 stops the
     * send methods from marking an item 7.
     */
    private int status;
    public  ChatAdapter adapter;
    private Callback callback;
    private Calldelback calldelback;
    private CallLongback callLongback;
    /**
     * Holds the last PhotosView bound by setData: the large view for one item, otherwise the cell
     * of the final item.
     */
    public PhotosView ptonosView;
    /**
     * Passed through unchanged to the thumbnail, download and upload helpers.
     */
    private String actName;
    /**
     * Number of items kept after the cap of nine; upload callbacks receive it as their total.
     */
    private int size;
    /**
     * Gap in pixels between cells, read from the styleable at index 1 with a default of 0; every
     * size and offset formula below adds or subtracts it.
     */
    private int mSpace ;

    private int bigPictureMaxHeight;

    /**
     * Used only when exactly one item is shown; setData hides it otherwise, so its handlers always
     * report item 0.
     */
    public  PhotosView  mBigImageView;

    /**
     * The nine grid cells in child order, so mImageViews.get(n) is the same view as getChildAt(n);
     * for n items, setData makes the first n visible.
     */
    public  List<PhotosView>  mImageViews = new ArrayList<>();

    //基准长度

    private int mBaseLength;

    //测量宽度(不包含padding值)

    private int mMeasuredShowWidth;

    //均分后多余的像素

    private int mOverSpace;

    //内容区的上、左、右、下内边距

    private int mPaddingTop, mPaddingLeft, mPaddingRight, mPaddingBottom;
    /**
     * Items being shown; each setData replaces it with a fresh list. Click listeners read it at
     * tap time, so a cell reports whatever item currently sits at its index.
     */
    private List<MediaMsgModel> mediaMsgModels = new ArrayList<>();

    public NineGridView(Context context) {
        this(context, null);
    }
    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Builds all ten children once, so rebinding a recycled view only changes visibility and
     * content, never the child list.
     */
    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCardElevation(0L);//设置阴影
        // Attributes are read against the NineGridView styleable with R.style.CardView as the
        // default style; the TypedArray is recycled right after the two reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridView, defStyleAttr, R.style.CardView);
        mSpace = ta.getDimensionPixelOffset(1, 0);
        // Falls back to 500 pixels when the attribute is absent.
        bigPictureMaxHeight = ta.getDimensionPixelOffset(0, 500);
        ta.recycle();

        // Content padding is captured once here. The measure and layout math use these copies, so
        // padding changed later through CardView does not move the cells.
        mPaddingTop = getContentPaddingTop();
        mPaddingLeft = getContentPaddingLeft();
        mPaddingRight = getContentPaddingRight();
        mPaddingBottom = getContentPaddingBottom();
        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);

        // Without display metrics the constructor stops here, before any child view is created.
        if (displayMetrics == null) return;
        int imageWidth = displayMetrics.widthPixels / 4 ;

        int a = displayMetrics.widthPixels / 4;
         a = displayMetrics.widthPixels / 5;

        // Creates the nine grid cells; each listener captures its own loop index in position.
        for (int i = 0; i < 9; i++) {
            PhotosView        roundimg = new PhotosView(context);
            int position = i;

            // Starting size of each cell's inner image; for two or more items, measureChildView
            // replaces these params with the computed cell size.
            RelativeLayout .LayoutParams layoutParamsinflate = new RelativeLayout.LayoutParams(500, 500);
            roundimg.roundimg.setLayoutParams(layoutParamsinflate);
            roundimg.roundimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A tap on the picture reports the item at this cell's index in the current
            // mediaMsgModels.
            roundimg.roundimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.onClickPictureListener(mediaMsgModels.get(position));
                    }
                }
            });

            // A tap on the progress layout goes to calldelback instead of callback.
            roundimg.circleProgressLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(calldelback != null){

                        calldelback.onClickPictureListener(mediaMsgModels.get(position));
                    }
                }
            });
            // Returning true consumes the long press so no tap follows it, even when no listener
            // is set.
            roundimg.roundimg.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(callLongback != null){

                        callLongback.onClickPictureListener(mediaMsgModels.get(position));
                    }

                    return true;
                }
            });

            addView(roundimg);
            mImageViews.add(roundimg);
        }

        // The single-item view fills the card's width and takes its height from its content, which
        // CardView's own onMeasure resolves.
        mBigImageView = new PhotosView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBigImageView.setLayoutParams(layoutParams);
        // FIT_XY stretches the picture to the view's bounds, unlike the CENTER_CROP used for the
        // grid cells.
        mBigImageView.roundimg.setScaleType(ImageView.ScaleType.FIT_XY);
        mBigImageView.roundimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    // The large view always stands for item 0, since it is visible only when there
                    // is a single item.
                    callback.onClickPictureListener(mediaMsgModels.get(0));
                }
            }
        });
        mBigImageView.circleProgressLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(calldelback != null){

                    calldelback.onClickPictureListener(mediaMsgModels.get(0));
                }
            }
        });

        mBigImageView.roundimg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if(callLongback != null){

                    callLongback.onClickPictureListener(mediaMsgModels.get(0));
                }
                return true;
            }
        });
        // Added last, so it sits at child index 9, after the nine cells.
        addView(mBigImageView);
    }

    /**
     * The width always comes straight from the spec size; the height comes from getRealHeight,
     * except when there is exactly one item.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // With no items the height is only the top and bottom content padding, because
        // getRealHeight has no case for 0 and adds the padding to 0.
        if(mediaMsgModels.size()==0){
            int measureHeight = getRealHeight();
            setMeasuredDimension(measureWidth,measureHeight);
        }else if(mediaMsgModels.size()==1){
            // With one item, CardView's normal measuring sizes the visible large view.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{
            // Must run before getRealHeight, which reads the mMeasuredShowWidth and mBaseLength
            // stored by this call.
            measureChildView(measureWidth, false);
            int measureHeight = getRealHeight();
            setMeasuredDimension(measureWidth,measureHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout first places every child by CardView rules. For two or more items,
        // layoutChildView then moves the grid cells to their computed positions; for zero or one
        // item the CardView placement stands.
        super.onLayout(changed, left, top, right, bottom);
        if(mediaMsgModels.size()==1||mediaMsgModels.size()==0){
            return;
        }
        layoutChildView();
    }

    /**
     * 根据图片个数计算高度（含上下内边距）
     */
    private int getRealHeight() {
        // Worked through with a content width of 330, mSpace 6 and no padding, so the base length
        // is 106 and a half cell is 162. The heights are then 162 for two items, 218 for three,
        // 330 for four, 274 for five, 330 for six, 383 for seven, 386 for eight and 330 for nine.
        int realHeight = 0;
        switch (mediaMsgModels.size()) {
            case 1: {
                //不按照我们自己的去
            }
            break;
            // Two items sit side by side as squares of half the width minus the gap.
            case 2: {
                realHeight = (mMeasuredShowWidth - mSpace) / 2;
            }
            break;
            // Three items: a tall cell on the left spans two small stacked cells, so the height is
            // two base lengths plus one gap.
            case 3: {
                realHeight = mSpace + mBaseLength * 2;
            }
            break;
            // Four items: a wide top cell plus a row of three, together exactly the content width,
            // so the block is square.
            case 4: {
                realHeight = mMeasuredShowWidth;
            }
            break;
            // Five items: two half-width squares over a row of three base squares, with one gap
            // between the rows.
            case 5: {
                realHeight = mSpace + mBaseLength + (mMeasuredShowWidth - mSpace) / 2;
                }
            break;
            case 6: {
                realHeight = mBaseLength * 3 + mSpace * 2;
            }
            break;
            // Seven items: a top cell 1.5 base lengths tall plus two rows of base squares. The
            // cast truncates 3.5 times the base, so 106 gives 371.
            case 7: {
                realHeight = mSpace * 2 + (int) (mBaseLength * 3.5);
            }
            break;
            // Eight items: a row of two half-width squares, then two rows of three base squares.
            case 8: {
                realHeight = mSpace * 2 + mBaseLength * 2 + (mMeasuredShowWidth - mSpace) / 2;
            }
            break;
            case 9: {
                realHeight = mBaseLength * 3 + mSpace * 2;
            }
            break;
        }
        // Item counts outside 1 to 9 match no case, so the result is then just the padding.
        return realHeight + mPaddingTop + mPaddingBottom;
    }

    /**
     * 计算照片的大小
     *
     * @param measureWidth
     */
    public void measureChildView(int measureWidth, boolean isUpdate) {
        //1、按照 3 个子 View 计算出基准尺寸

        mMeasuredShowWidth = measureWidth - mPaddingLeft - mPaddingRight;
        ItalkLog.sysOut("mMeasuredShowWidth   "+mMeasuredShowWidth);
        // Side of one cell when three fit across with two gaps; with a content width of 331 and
        // mSpace 6 it is 319 / 3 = 106.
        mBaseLength = (mMeasuredShowWidth - mSpace * 2) / 3;
        // Pixels left over from the three-way split, 319 % 3 = 1 in the same example. Cases 2, 5
        // and 8 overwrite it with the two-way remainder, which layoutChildView adds to the second
        // cell's offset.
        mOverSpace = (mMeasuredShowWidth - mSpace * 2) % 3;
        switch (mediaMsgModels.size()) {
            case 1: {
                //这里进行了复写，这里不做处理

            }
            break;
            // Two squares of (width - gap) / 2 each; with 331 and 6 that is 162, leaving 1 pixel
            // in mOverSpace.
            case 2: {
                int realLen = (mMeasuredShowWidth - mSpace) / 2;
                mOverSpace = (mMeasuredShowWidth - mSpace) % 2;
                // This loop covers every child, the large view at index 9 included; any child past
                // index 1 is measured, and has its inner image sized, at 0 by 0.
                for (int i = 0; i < getChildCount(); i++) {
                    int len = 0;
                    PhotosView child = (PhotosView) getChildAt(i);
                    if (i < 2) {
                        len = realLen;
                    }
                    //这个就是设置子自 View 对自己的宽高要求，也就是你在添加子 view 的时候，那些子 view 要遵循父类的意图
                    child.measure(MeasureSpec.makeMeasureSpec(len, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(len, MeasureSpec.EXACTLY));
                    // The inner image's layout params are set to the same side so the picture
                    // fills the cell.
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = len;
                    imgaviewparams.width = len;
                    child.roundimg.setLayoutParams(imgaviewparams);


                }
            }
            break;
            case 3: {
                // Only the grid cells are measured here; cells past the item count keep lenA and
                // lenB at 0.
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    if (i == 0) {
                        // Cell 0 takes the width left after one base column and a gap, and the
                        // height of two base rows plus a gap. That gives 218 by 218 with width
                        // 330, gap 6 and base 106, or 219 by 218 when mOverSpace is 1.
                        lenA = (mMeasuredShowWidth - mSpace - mBaseLength);
                        lenB = (mBaseLength * 2 + mSpace);
                    } else if (i < 3) {
                        lenA = mBaseLength;
                        lenB = lenA;
                    }
                    // Measured lenA wide and lenB tall; for the small cells both are the base
                    // length.
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = lenA;
                    imgaviewparams.width = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);

                }
            }
            break;
            case 4: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    // Cell 0 spans the full width and is as tall as the width minus one gap and
                    // one base row, 330 by 218 in the 330-wide example, leaving room for the row
                    // of three below.
                    if (i == 0) {
                        lenA   = mMeasuredShowWidth;
                        ItalkLog.sysOut("mMeasuredShowWidth   4   "+measureWidth);
                        lenB = mMeasuredShowWidth - mSpace - mBaseLength;
                    } else if (i < 4) {
                        lenA =  mBaseLength;
                        lenB = lenA;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.width = lenA;
                    imgaviewparams.height = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);

                }
            }
            break;
            case 5: {
                // The remainder is recomputed for the two-way split, because the top row is laid
                // out with mOverSpace added to the second cell's offset.
                mOverSpace = (mMeasuredShowWidth - mSpace) % 2;
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    // The first two items are half-width squares; items 2 to 4 are base squares in
                    // the row below.
                    if (i < 2) {
                        lenA =  (mMeasuredShowWidth - mSpace) / 2;

                        lenB = (mMeasuredShowWidth - mSpace) / 2;
                    } else if (i < 5) {
                        lenA = mBaseLength;
                        lenB = lenA;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = lenA;
                    imgaviewparams.width = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);

                }
            }
            break;
            case 6: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    // Same tall left cell as for three items; cells 1 and 2 stack at its right and
                    // cells 3 to 5 form a bottom row of base squares.
                    if (i == 0) {
                        lenA = mMeasuredShowWidth - mSpace - mBaseLength;
                        lenB = mBaseLength * 2 + mSpace;
                    } else if (i < 6) {
                        lenA = mBaseLength;
                        lenB = lenA;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = lenA;
                    imgaviewparams.width = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);

                }
            }
            break;
            case 7: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    // Cell 0 spans the full width at 1.5 base lengths tall, truncated by the int
                    // cast: base 106 gives 159 and base 107 gives 160.
                    if (i == 0) {
                        lenA = mMeasuredShowWidth;
                        ItalkLog.sysOut("mMeasuredShowWidth   7   "+measureWidth);


                        lenB = (int) (mBaseLength * 1.5);
                    } else if (i < 7) {
                        lenA = mBaseLength;
                        lenB = lenA;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();

                    imgaviewparams.width = lenA;

                    imgaviewparams.height = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);
                 }
            }
            break;
            case 8: {
                mOverSpace = (mMeasuredShowWidth - mSpace) % 2;
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    int lenA = 0, lenB = 0;
                    // Same as five items with one more row: cells 0 and 1 are half-width squares,
                    // cells 2 to 7 are base squares.
                    if (i < 2) {
                        lenA = (mMeasuredShowWidth - mSpace) / 2;
                        lenB = (mMeasuredShowWidth - mSpace) / 2;
                    } else if (i < 8) {
                        lenA = mBaseLength;
                        lenB = lenA;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(lenA, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lenB, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = lenA;
                    imgaviewparams.width = lenB;
                    child.roundimg.setLayoutParams(imgaviewparams);

                }
            }
            break;
            case 9: {
                // All nine cells are base squares; this loop reaches all nine because
                // getChildCount() - 1 is 9.
                for (int i = 0; i < getChildCount() - 1; i++) {
                    PhotosView child = (PhotosView) getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(mBaseLength, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mBaseLength, MeasureSpec.EXACTLY));
                    ViewGroup.LayoutParams imgaviewparams = child.roundimg.getLayoutParams();
                    imgaviewparams.height = mBaseLength;
                    imgaviewparams.width = mBaseLength;
                    child.roundimg.setLayoutParams(imgaviewparams);


                }
            }
            break;
        }
    }

    /**
     * 放置子 View 的位置
     */
    private void layoutChildView() {
        // Positions use each child's measured size from measureChildView, so they rely on
        // onMeasure having run with the same item count. For counts below nine, cells past the
        // count are laid out at 0, 0, 0, 0.
        switch (mediaMsgModels.size()) {
            case 1: {//复写了，不做处理

            }
            break;
            case 2: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 2) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        // The second cell's left edge adds mOverSpace so its right edge meets the
                        // content edge: with width 331 and gap 6 it spans 162 + 6 + 1 = 169 to
                        // 331.
                        int left = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i;
                        int top = mPaddingTop;
                        int right = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i + measuredWidth;
                        int bottom = mPaddingTop + measuredWidth;
                        childAt.layout(left, top, right, bottom);
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 3: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 3) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        int measuredHeight = childAt.getMeasuredHeight();
                        if (i == 0) {
                            int left = mPaddingLeft;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + measuredWidth;
                            int bottom = mPaddingTop + measuredHeight;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            // Cells 1 and 2 are right-aligned and stacked beside cell 0: with base
                            // 106 and gap 6, cell 1 spans 0 to 106 and cell 2 spans 112 to 218
                            // vertically.
                            int left = mPaddingLeft + mMeasuredShowWidth - measuredWidth;
                            int top = mPaddingTop + (i - 1) * mSpace + (i - 1) * measuredHeight;
                            int right = mPaddingLeft + mMeasuredShowWidth;
                            int bottom = mPaddingTop + (i) * measuredHeight + (i - 1) * mSpace;
                            childAt.layout(left, top, right, bottom);
                        }
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 4: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 4) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        int measuredHeight = childAt.getMeasuredHeight();
                        if (i == 0) {
                            int left = mPaddingLeft;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + measuredWidth;
                            int bottom = mPaddingTop + measuredHeight;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            // The bottom row starts one base length above the bottom of a square
                            // of side mMeasuredShowWidth; in the 330 example its top is 224 and
                            // its lefts are 0, 112 and 224.
                            int left = mPaddingLeft + (i - 1) * mSpace + (i - 1) * measuredWidth;
                            int top = mPaddingTop + mMeasuredShowWidth - mBaseLength;
                            int right = mPaddingLeft + (i - 1) * mSpace + (i) * measuredWidth;
                            int bottom = mPaddingTop + mMeasuredShowWidth;
                            childAt.layout(left, top, right, bottom);
                        }
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 5: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 5) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        if (i < 2) {
                            // The top row mirrors the two-item case, including the mOverSpace
                            // shift of the second cell.
                            int left = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i + measuredWidth;
                            int bottom = mPaddingTop + measuredWidth;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            int left = mPaddingLeft + (i - 2) * mSpace + (i - 2) * measuredWidth;
                            // Cells 2 to 4 start one gap below the half-width row, at 168 and
                            // ending at 274 in the 330 example.
                            int top = mPaddingTop + mSpace + ((mMeasuredShowWidth - mSpace) / 2);
                            int right = mPaddingLeft + (i - 2) * mSpace + (i - 1) * measuredWidth;
                            int bottom = mPaddingTop + mSpace + measuredWidth + (mMeasuredShowWidth - mSpace) / 2;
                            childAt.layout(left, top, right, bottom);
                        }
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 6: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 6) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        int measuredHeight = childAt.getMeasuredHeight();
                        if (i == 0) {
                            int left = mPaddingLeft;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + measuredWidth;
                            int bottom = mPaddingTop + measuredHeight;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            // Cells 1 and 2 take the right column beside cell 0, exactly as with
                            // three items.
                            if (i < 3) {
                                int left = mPaddingLeft + mMeasuredShowWidth - measuredWidth;
                                int top = mPaddingTop + (i - 1) * mSpace + (i - 1) * measuredHeight;
                                int right = mPaddingLeft + mMeasuredShowWidth;
                                int bottom = mPaddingTop + (i) * measuredHeight + (i - 1) * mSpace;
                                childAt.layout(left, top, right, bottom);
                            } else {
                                int left = mPaddingLeft + (i - 3) * mSpace + (i - 3) * measuredWidth;
                                // Cells 3 to 5 start below two base rows and two gaps, at 224 in
                                // the 330 example, and end at the content width, keeping the block
                                // square.
                                int top = mPaddingTop + mSpace * 2 + mBaseLength * 2;
                                int right = mPaddingLeft + (i - 3) * mSpace + (i - 2) * measuredWidth;
                                int bottom = mPaddingTop + mMeasuredShowWidth;
                                childAt.layout(left, top, right, bottom);
                            }
                        }

                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 7: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 7) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        int measuredHeight = childAt.getMeasuredHeight();
                        if (i == 0) {
                            int left = mPaddingLeft;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + measuredWidth;
                            int bottom = mPaddingTop + measuredHeight;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            if (i < 4) {
                                int left = mPaddingLeft + (i - 1) * mSpace + (i - 1) * measuredWidth;
                                // measuredHeight is a base cell's height, so 1.5 times it plus one
                                // gap places this row just under cell 0: 159 + 6 = 165 down to 271
                                // with base 106.
                                int top = mPaddingTop + ((int) (1.5 * measuredHeight)) + mSpace;
                                int right = mPaddingLeft + (i - 1) * mSpace + (i) * measuredWidth;
                                int bottom = mPaddingTop + ((int) (2.5 * measuredHeight)) + mSpace;
                                childAt.layout(left, top, right, bottom);
                            } else {
                                int left = mPaddingLeft + (i - 4) * mSpace + (i - 4) * measuredWidth;
                                // The last row starts one more gap down and spans 277 to 383,
                                // which matches getRealHeight for seven items.
                                int top = mPaddingTop + ((int) (2.5 * measuredHeight)) + mSpace * 2;
                                int right = mPaddingLeft + (i - 4) * mSpace + (i - 3) * measuredWidth;
                                int bottom = mPaddingTop + ((int) (3.5 * measuredHeight)) + mSpace * 2;
                                childAt.layout(left, top, right, bottom);

                            }
                        }
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }

            }
            break;
            case 8: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    if (i < 8) {
                        int measuredWidth = childAt.getMeasuredWidth();
                        if (i < 2) {
                            int left = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i;
                            int top = mPaddingTop;
                            int right = mPaddingLeft + (measuredWidth + mSpace + mOverSpace) * i + measuredWidth;
                            int bottom = mPaddingTop + measuredWidth;
                            childAt.layout(left, top, right, bottom);
                        } else if (i < 5) {
                            int left = mPaddingLeft + (i - 2) * mSpace + (i - 2) * measuredWidth;
                            int top = mPaddingTop + mSpace + ((mMeasuredShowWidth - mSpace) / 2);
                            int right = mPaddingLeft + (i - 2) * mSpace + (i - 1) * measuredWidth;
                            int bottom = mPaddingTop + mSpace + measuredWidth + (mMeasuredShowWidth - mSpace) / 2;
                            childAt.layout(left, top, right, bottom);
                        } else {
                            int left = mPaddingLeft + (i - 5) * mSpace + (i - 5) * measuredWidth;
                            // The third row sits below the half-width row, one base row and two
                            // gaps: 162 + 106 + 12 = 280 down to 386 in the 330 example.
                            int top = mPaddingTop + mSpace * 2 + measuredWidth + ((mMeasuredShowWidth - mSpace) / 2);
                            int right = mPaddingLeft + (i - 5) * mSpace + (i - 4) * measuredWidth;
                            int bottom = mPaddingTop + measuredWidth * 2 + ((mMeasuredShowWidth - mSpace) / 2) + mSpace * 2;
                            childAt.layout(left, top, right, bottom);
                        }
                    } else {
                        childAt.layout(0, 0, 0, 0);
                    }
                }
            }
            break;
            case 9: {
                for (int i = 0; i < getChildCount() - 1; i++) {
                    View childAt = getChildAt(i);
                    int measuredWidth = childAt.getMeasuredWidth();
                    int measuredHeight = childAt.getMeasuredHeight();
                    if (i < 3) {
                        // Three rows of three, with the row taken from the index range and the
                        // column from the offset within it; in the 330 example the tops are 0, 112
                        // and 224.
                        int left = mPaddingLeft + i * mSpace + i * measuredWidth;
                        int top = mPaddingTop;
                        int right = mPaddingLeft + mSpace * i + (i + 1) * measuredWidth;
                        int bottom = measuredHeight + mPaddingTop;
                        childAt.layout(left, top, right, bottom);
                    } else if (i < 6) {
                        int left = mPaddingLeft + (i - 3) * mSpace + (i - 3) * measuredWidth;
                        int top = mPaddingTop + measuredHeight + mSpace;
                        int right = mPaddingLeft + (i - 3) * mSpace + (i - 2) * measuredWidth;
                        int bottom = mPaddingTop + measuredHeight * 2 + mSpace;
                        childAt.layout(left, top, right, bottom);
                    } else {
                        int left = mPaddingLeft + (i - 6) * mSpace + (i - 6) * measuredWidth;
                        int top = mPaddingTop + measuredHeight * 2 + mSpace * 2;
                        int right = mPaddingLeft + (i - 6) * mSpace + (i - 5) * measuredWidth;
                        int bottom = mPaddingTop + measuredHeight * 3 + mSpace * 2;
                        childAt.layout(left, top, right, bottom);
                    }
                }
            }
            break;
        }
    }

    /**
     * Binds a message's media items in three steps: it takes a fresh copy capped at nine, changes
     * visibility only when the count changes, and then draws each item, uploading or downloading
     * where needed.
     */
    public void setData(Context context,ChatAdapter adapter, String actName,MsgTemporaryModel msgTemporaryModel, List<MediaMsgModel> photosMsgModels) {
        // An empty list returns before anything is stored, so the view keeps showing whatever it
        // was last bound to.
        if (photosMsgModels.size()==0) {
            return;
        }
        this.context=context;
        this.msgTemporaryModel=msgTemporaryModel;
        this.actName=actName;
        directType=msgTemporaryModel.getDirectType();
        status=msgTemporaryModel.getStatus();
        this.adapter=adapter;
        // Count from the previous bind, compared below with the new count to decide whether
        // visibility must change.
        int oldsize=mediaMsgModels.size();
        int size = 0;
        if (photosMsgModels == null || photosMsgModels.isEmpty()) {
            size = 0;
        } else {
            size = photosMsgModels.size();
        }
        // The items are copied into a new list of this view's own, so later changes to the caller's
        // list do not affect it, and the list a running upload holds keeps its message's items.
        mediaMsgModels = new ArrayList<>();


        if (photosMsgModels != null &&  !photosMsgModels.isEmpty()) {
            mediaMsgModels.addAll(photosMsgModels);

        }

        // subList keeps only the first nine items; any beyond the ninth are neither shown nor
        // uploaded.
        if (mediaMsgModels.size() > 9) {
            mediaMsgModels = mediaMsgModels.subList(0, 9);
        }
        // Visibility is reset only when the count changes, so a recycled view rebound from three
        // items to another three keeps its cells as they were. The raw new count is compared with
        // the capped old one, so rebinding twelve items compares 9 with 12 and still resets.
        if(oldsize!=size){
            if(mediaMsgModels.size()==0){
                // getLayoutParams() is used here, so setData expects the view to already have
                // layout params from its parent.
                getLayoutParams().width = LayoutParams.MATCH_PARENT;
                mBigImageView.setVisibility(View.GONE);
                for (PhotosView  img:mImageViews) {
                    img.setVisibility(View.GONE);
                }
            }else  if (mediaMsgModels.size() == 1) {
                getLayoutParams().width = LayoutParams.MATCH_PARENT;
                for (PhotosView  img:mImageViews) {
                    img.setVisibility(View.GONE);
                }
                mBigImageView.setVisibility(View.VISIBLE);
            } else {
                // With two or more items the large view is hidden, and cell n is shown only when n
                // is below the item count; five items show cells 0 to 4.
                getLayoutParams().width = LayoutParams.MATCH_PARENT;
                mBigImageView.setVisibility(View.GONE);

                for (int n = 0; n < mImageViews.size(); n++) {

                    if (n < mediaMsgModels.size()) {
                        mImageViews.get(n).setVisibility(VISIBLE);
                    } else {
                        mImageViews.get(n).setVisibility(GONE);
                    }
                }
            }
        }

        // Recorded after the cap, so uploads report at most 9 as their total.
        this.size= mediaMsgModels.size();
        int position = 0;
        // A single item goes to the large view; otherwise item n is drawn into cell n in list
        // order.
        if (this.size == 1) {
            ptonosView=mBigImageView;
            Showimgandvideo(0, mediaMsgModels.get(0), ptonosView);
        } else {
            for (MediaMsgModel item:mediaMsgModels) {

                ptonosView = mImageViews.get(position);
                Showimgandvideo(position, item, ptonosView);
                position++;
            }

        }

    }

    /**
     * Listeners may be set before or after setData, since the click handlers read these fields at
     * tap time.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public void setCalldelback(Calldelback callback) {
        this.calldelback = callback;
    }

    public void setCallLongback(CallLongback callback) {
        this.callLongback = callback;
    }

    /**
     * Long-press listener; receives the item at the pressed cell's index.
     */
    public interface  CallLongback
    {

        public void onClickPictureListener( MediaMsgModel photosMsgModel );



    }

    /**
     * Tap listener for a cell's progress layout.
     */
    public interface  Calldelback
    {

        public void onClickPictureListener( MediaMsgModel photosMsgModel );



    }
    /**
     * Tap listener for the picture itself.
     */
    public interface Callback {


        public void onClickPictureListener( MediaMsgModel photosMsgModel );



    }
    /**
     * Draws one item into its view, and uses directType, the item's video type and the statuses to
     * choose between a placeholder, a local thumbnail, a download and a re-upload.
     */
    public  void Showimgandvideo(int position, final MediaMsgModel photosMsgModel, final PhotosView roundimg) {
        // The background is set first; branches that find an existing local file replace it with
        // chat_img_bg.
        this.setBackground(ContextCompat.getDrawable(context,
                R.drawable.chat_img_bg2));
       // Looks up a local thumbnail by the item's remote thumb path first. On a hit, the item is
       // marked 4, given that path and drawn by showImageView before the branches below run.
       getLocalThumbPathByThumbRemotePath(roundimg,  photosMsgModel, position);
        if (directType == 1) {
            // An item with no local thumbnail keeps the progress circle showing; one with a
            // thumbnail hides the circle and is marked status 4.
            if (TextUtils.isEmpty(photosMsgModel.getLocalThumbPath())) {
                roundimg.setImgscaleType(false);
                roundimg.setRoundCircle(true);
            } else {
                roundimg.setRoundCircle(false);
                roundimg.setImgscaleType(true);
                if((photosMsgModel.getStatus() != 4)){
                    photosMsgModel.setStatus(4);
                }

            }
            // Video type 2 is drawn as a picture here and is re-sent through sendImageMessage in
            // the default branch below; every other type takes the video thumbnail path.
            if (photosMsgModel.getVideoType() == 2) {
                // Message status 7 shows the default picture instead of loading; otherwise
                // showImageView runs only when a raw remote path exists.
                if(this.status==7){
                    roundimg.roundimg.setImageResource(R.drawable.default_image);

                }else {
                    if (!TextUtils.isEmpty(photosMsgModel.getRawRemotePath())){
                        showImageView(roundimg,photosMsgModel,position);
                    }
                }


            roundimg.chatting_status_btn.setVisibility(View.GONE);
            } else {
                // For video items here, the status button shows only when a local thumbnail
                // exists; the thumbnail itself is drawn by ChatMsgAdapterHelper.
                if (TextUtils.isEmpty(photosMsgModel.getLocalThumbPath())){
                    roundimg.chatting_status_btn.setVisibility(View.GONE);
                }else {
                    roundimg.chatting_status_btn.setVisibility(View.VISIBLE);
                }


                ChatMsgAdapterHelper.showPhotosVideoThumbView(roundimg.roundimg,actName,roundimg, msgTemporaryModel, photosMsgModel, context,position);
            }

        } else {

            if (photosMsgModel.getVideoType() == 2) {
                String LocalThumbPath="";
                if (TextUtils.isEmpty(photosMsgModel.getLocalThumbPath())){
                    LocalThumbPath="";
                }else {
                    LocalThumbPath=photosMsgModel.getLocalThumbPath();
                }
                // An existing local thumbnail is loaded with Glide and the gif label is set from
                // the file. A missing path or file falls back to showImageView, which may start a
                // download.
                if (!TextUtils.isEmpty(LocalThumbPath)) {
                    File files = new File(LocalThumbPath);
                    if (files.exists()) {
                        setBackground(ContextCompat.getDrawable(context,
                                R.drawable.chat_img_bg));
                        MyGlideUtil.setLocalImageByGlideCircle(context, LocalThumbPath, roundimg.roundimg, false);
                        ChatMsgAdapterHelper.setGifIcon(roundimg.tvGif,photosMsgModel,files);
                    } else {
                        showImageView(roundimg,photosMsgModel,position);
                    }
                } else {
                    showImageView(roundimg,photosMsgModel,position);
                }
                roundimg.chatting_status_btn.setVisibility(View.GONE);
            } else {
                // In this branch, the status button for video items depends on a remote thumb path
                // rather than a local one.
                if (TextUtils.isEmpty(photosMsgModel.getThumbRemotePath())){
                    roundimg.chatting_status_btn.setVisibility(View.GONE);
                }else {
                    roundimg.chatting_status_btn.setVisibility(View.VISIBLE);
                }


                ChatMsgAdapterHelper.showPhotosVideoThumbView(roundimg.roundimg,actName,roundimg, msgTemporaryModel, photosMsgModel, context,position);
            }

            // This local variable shadows the message-level status field; the switch below reads
            // this item's own status.
            int status = photosMsgModel.getStatus();
            switch (status) {
                // Statuses 0, 2, 3, 4 and 8 only hide the progress circle.
                case 0:
                case 2:
                case 3:
                case 4:
                    roundimg.setRoundCircle(false);
                    break;
                case 5:
                    // Status 5 keeps the circle only when the message's sendFailType is 0.
                    if (msgTemporaryModel.getSendFailType() == 0) {
                        roundimg.setRoundCircle(true);
                    } else {
                        roundimg.setRoundCircle(false);
                    }
                    break;
                // Status 7 hides the circle and starts no new transfer here.
                case 7:
                    roundimg.setRoundCircle(false);
                    if (FileTransferManager.uploadFileTasks.containsKey(String.valueOf(photosMsgModel.getClientMsgId()))) {
                        FlyFileSendCallback flyFileSendCallback = FileTransferManager.uploadFileTasks.get(String.valueOf(photosMsgModel.getClientMsgId()));
                    }
                    break;
                case 8:
                    roundimg.setRoundCircle(false);
                    break;
                default:
                    //其余状态：有本地文件时重新上传
                    if (photosMsgModel.getVideoType() == 2) {
                        // Type-2 items are re-sent only when a local thumb path is set, and other
                        // items only when a local path is set. Otherwise the method returns;
                        // because this switch is the last step, that ends work for this item only
                        // and setData's loop goes on.
                        if (TextUtils.isEmpty(photosMsgModel.getLocalThumbPath())) {
                            return;
                        } else {
                            roundimg.setRoundCircle(true);
                            sendImageMessage(photosMsgModel, roundimg, position);
                        }

                    } else {
                        if (TextUtils.isEmpty(photosMsgModel.getLocalPath())) {
                            return;
                        } else {
                            roundimg.setRoundCircle(true);
                            sendVideoMessage(photosMsgModel, roundimg, position);
                        }
                    }
                    break;
            }
        }

    }
    /**
     * Starts or joins the upload of one image; uploadFileTasks keyed by file lets items with the
     * same key share a single transfer.
     */
    public void sendImageMessage( final MediaMsgModel photosMsgModel, PhotosView photosView,final int position) {
        try {


            // Any exception thrown in this method is caught at the end and only printed, so a
            // failure after the status change below leaves the item at 7.
            String imagePath = photosMsgModel.getLocalPath();
            File imageFile = new File(imagePath);
            // When checkNetAndLink returns true, nothing is registered or uploaded, and the item
            // keeps its status, so a later bind tries again.
            if (NetUtils.checkNetAndLink(context))
                return;
            // The item is marked 7 unless the message-level status is 5.
            if (status!= 5){
                photosMsgModel.setStatus(7);
            }

            final String imagePathkey;
            // The key is the stored WebP path when the item has already been compressed, otherwise
            // the original file's absolute path, so a rebind after compression looks the task up
            // by the WebP path.
            if(!TextUtils.isEmpty(photosMsgModel.getWebPath())&&photosMsgModel.getWebPath().endsWith(".webp")){
                imagePathkey=photosMsgModel.getWebPath();
            }else {
                imagePathkey =imageFile.getAbsolutePath();
            }

            // With no task for this key, a new callback is built with the message, position,
            // total, item, whole list and view. It is stored before compression or upload begins,
            // so another item binding with the same key meanwhile joins it instead of starting a
            // second transfer.
            if (!FileTransferManager.uploadFileTasks.containsKey(imagePathkey)) {
                FlyFileSendCallback flyFileSendCallback = new FlyFileSendCallback();
                FlyFileSendCallbackModel callbackModel = new FlyFileSendCallbackModel();
                callbackModel.setMsgTemporaryModel(msgTemporaryModel);
                callbackModel.setPosition(position);
                callbackModel.setTotal(size);
                callbackModel.setMediaMsgModel(photosMsgModel);
                callbackModel.setPhotosMsgModels(this.mediaMsgModels);
                callbackModel.setClientMsgId(photosMsgModel.getClientMsgId());
                callbackModel.setPhotosView(photosView);
                flyFileSendCallback.setFlyFileSendCallbackModel(callbackModel);
                FileTransferManager.uploadFileTasks.put(imagePathkey, flyFileSendCallback);
                // Compressible images are converted to WebP asynchronously. When the result is
                // empty or the file is missing, the callback removes the task and shows a toast,
                // which lets a later bind try again.
                if( WebPUtil.isCanCompressToWebP(imageFile.getPath())){
                    WebPUtil.compress(imageFile.getPath(), webPPath -> {
                        if(TextUtils.isEmpty(webPPath)){
                            FileTransferManager.getInstance().removeUploadFileTasks(imagePathkey);
                            Utils.showShortToast( context,  context.getString(R.string.image_compress_error));

                            return;
                        }
                        File compressFile = new File(webPPath);
                        if(!compressFile.exists()){
                            FileTransferManager.getInstance().removeUploadFileTasks(imagePathkey);
                            Utils.showShortToast( context,  context.getString(R.string.file_upload_error));
                            return;
                        }
                        // The WebP path is saved on the item and persisted through DbHelper before
                        // the compressed file is uploaded under the original key.
                        photosMsgModel.setWebPath(webPPath);
                        DbHelper.getInstance().updatePhonos(photosMsgModel);
                        FileTransferManager.getInstance().uploadFileByBreakPoint(actName, imagePathkey, msgTemporaryModel,photosMsgModel, compressFile,  msgTemporaryModel.getChatType(), msgTemporaryModel.getLocalId(),  2,flyFileSendCallback);

                    });
                }else {

                    FileTransferManager.getInstance().uploadFileByBreakPoint(actName, imagePathkey,msgTemporaryModel, photosMsgModel, imageFile, msgTemporaryModel.getChatType(), msgTemporaryModel.getLocalId(), 2, flyFileSendCallback);


                }

            } else {

                // A task already exists for this key, so this item attaches to it instead of
                // uploading.
                FlyFileSendCallback flyFileSendCallback = FileTransferManager.uploadFileTasks.get(imagePathkey);
                if (flyFileSendCallback != null) {
                    FlyFileSendCallbackModel callbackModel = flyFileSendCallback.getFlyFileSendCallbackModel();

                    if (callbackModel != null) {
                        long clientMsgId = callbackModel.getClientMsgId();
                        boolean canAddSimensMegsage = true;
                        // The same clientMsgId means the same item has been rebound, possibly into
                        // another recycled view, so only the view held by the callback is
                        // replaced.
                        if (clientMsgId == photosMsgModel.getClientMsgId()) {
                            callbackModel.setPhotosView(photosView);
                        } else {
                            // A different item with the same file joins as a follower unless a
                            // follower with its clientMsgId is already listed; a newly added
                            // follower is marked status 9.
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = callbackModel.getFlyFileSameAddressSendCallbackModels();
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel model : flyFileSameAddressSendCallbackModels) {
                                    if (model.getMediaMsgModel() != null) {
                                        long clientMsgId1 = model.getMediaMsgModel().getClientMsgId();
                                        if (clientMsgId1 == photosMsgModel.getClientMsgId()) {
                                            canAddSimensMegsage = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                canAddSimensMegsage = true;
                            }
                            if (canAddSimensMegsage == true) {
                                FlyFileSameAddressSendCallbackModel model = new FlyFileSameAddressSendCallbackModel();
                                model.setMediaMsgModel(photosMsgModel);
                                model.setMsgTemporaryModel(msgTemporaryModel);
                                model.setPhotosView(photosView);
                                callbackModel.addFlyFileSameAddressSendCallbackModels(model);
                                photosMsgModel.setStatus(9);
                                flyFileSendCallback.setFlyFileSendCallbackModel(callbackModel);
                            }
                        }
                        // The view shows the running task's current progress at once instead of
                        // starting from zero.
                        photosView.circleProgress.setProgress(callbackModel.getCurrentProgress());

                    }
                }
            }


        } catch (Exception e) {

            e.printStackTrace();

        }

    }
    /**
     * Video counterpart of sendImageMessage: there is no WebP step, the key is the absolute local
     * path, and the upload is started directly with type 3.
     */
    public void sendVideoMessage(final MediaMsgModel photosMsgModel,PhotosView photosView,final int position) {
        try {
            String imagePath = photosMsgModel.getLocalPath();
            File file = new File(imagePath);
            if (NetUtils.checkNetAndLink(context))
                return;
            if (status!= 5){
                photosMsgModel.setStatus(7);
            }

            final String imagePathkey =file.getAbsolutePath();

            if (!FileTransferManager.uploadFileTasks.containsKey(imagePathkey)) {

                final FlyFileSendCallback flyFileSendCallback = new FlyFileSendCallback();
                final FlyFileSendCallbackModel callbackModel = new FlyFileSendCallbackModel();
                callbackModel.setMsgTemporaryModel(msgTemporaryModel);
                callbackModel.setPosition(position);
                callbackModel.setTotal(size);
                callbackModel.setMediaMsgModel(photosMsgModel);
                callbackModel.setPhotosMsgModels(this.mediaMsgModels);
                callbackModel.setClientMsgId(photosMsgModel.getClientMsgId());
                callbackModel.setPhotosView(photosView);
                flyFileSendCallback.setFlyFileSendCallbackModel(callbackModel);
                // The upload starts right away with the callback built above. An existing task for
                // the same path is joined below under the same rules as for images.
                FileTransferManager.getInstance().uploadFileByBreakPoint(actName,imagePathkey, msgTemporaryModel,photosMsgModel, file, msgTemporaryModel.getChatType(), msgTemporaryModel.getLocalId(), 3,flyFileSendCallback);

            } else {
                FlyFileSendCallback flyFileSendCallback = FileTransferManager.uploadFileTasks.get(imagePathkey);

                if (flyFileSendCallback != null) {
                    FlyFileSendCallbackModel callbackModel = flyFileSendCallback.getFlyFileSendCallbackModel();
                    if (callbackModel != null) {
                        long clientMsgId = callbackModel.getClientMsgId();
                        boolean canAddSimensMegsage = true;
                        // Same rebinding and follower rules as sendImageMessage: the same
                        // clientMsgId swaps the view, and a new clientMsgId is added once as a
                        // follower with status 9.
                        if (clientMsgId == photosMsgModel.getClientMsgId()) {
                            callbackModel.setPhotosView(photosView);
                        } else {
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = callbackModel.getFlyFileSameAddressSendCallbackModels();
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel model : flyFileSameAddressSendCallbackModels) {
                                    if (model.getMediaMsgModel() != null) {
                                        long clientMsgId1 = model.getMediaMsgModel().getClientMsgId();
                                        if (clientMsgId1 == photosMsgModel.getClientMsgId()) {
                                            canAddSimensMegsage = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                canAddSimensMegsage = true;
                            }
                            if (canAddSimensMegsage == true) {
                                FlyFileSameAddressSendCallbackModel model = new FlyFileSameAddressSendCallbackModel();
                                model.setMediaMsgModel(photosMsgModel);
                                model.setMsgTemporaryModel(msgTemporaryModel);
                                model.setPhotosView(photosView);
                                callbackModel.addFlyFileSameAddressSendCallbackModels(model);
                                photosMsgModel.setStatus(9);
                                flyFileSendCallback.setFlyFileSendCallbackModel(callbackModel);
                            }
                        }
                        photosView.circleProgress.setProgress(callbackModel.getCurrentProgress());
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows a local thumbnail when one exists on disk; otherwise it tries the database lookup, and
     * as a last resort starts a download marked by status 7.
     */
    private void showImageView(final PhotosView chatting_img_content ,  final MediaMsgModel mPhotosMsgModel, final int position ) {
        // Items with status 5 are left untouched: nothing is drawn and no download starts.
        if(mPhotosMsgModel.getStatus()== 5){
            return;
        }
        chatting_img_content.tvGif.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mPhotosMsgModel.getLocalThumbPath())) {
                final File files = new File(mPhotosMsgModel.getLocalThumbPath());
                // With the file present, the circle is hidden, the status is set to 4, and the
                // thumbnail is loaded through Glide with the gif label taken from the file.
                if (files.exists()) {
                    if (chatting_img_content.circleProgress != null) {

                        chatting_img_content.setRoundCircle(false);

                        if((mPhotosMsgModel.getStatus() != 4)){
                            mPhotosMsgModel.setStatus(4);
                        }
                    }
                    setBackground(ContextCompat.getDrawable(context,
                            R.drawable.chat_img_bg));
                    MyGlideUtil.setLocalImageByGlideCircle(context, mPhotosMsgModel.getLocalThumbPath(), chatting_img_content.roundimg, false);
                    ChatMsgAdapterHelper.setGifIcon(chatting_img_content.tvGif,mPhotosMsgModel,files);
                } else {
                    // A database hit draws the found thumbnail by calling back into this method
                    // and stops here. The recursion goes one level, because the path it sets was
                    // just checked to exist.
                    if( getLocalThumbPathByThumbRemotePath(chatting_img_content,mPhotosMsgModel, position)){
                        return;
                    }
                    // Status 7 returns without starting a second download for the same item;
                    // otherwise the item is marked 7 before the download starts.
                    if(mPhotosMsgModel.getStatus()== 7){
                        return;
                    }else {
                        if(mPhotosMsgModel.getStatus()!= 5){

                            mPhotosMsgModel.setStatus(7);
                        }
                    }

                    // The download is handed the cell's progress view, so its progress shows in
                    // this cell.
                    ChatMsgAdapterHelper.startDownPhotos(actName, chatting_img_content.circleProgress, msgTemporaryModel, mPhotosMsgModel, position,chatting_img_content,context);

                }
            } else { //缩略图为空

                if( getLocalThumbPathByThumbRemotePath(chatting_img_content,mPhotosMsgModel, position)){
                    return;
                }
                else {
                    if(mPhotosMsgModel.getStatus()== 7){
                        return;
                    }else {
                        if(mPhotosMsgModel.getStatus()!= 5){
                            mPhotosMsgModel.setStatus(7);
                        }
                    }
                }

                ChatMsgAdapterHelper.startDownPhotos(actName, chatting_img_content.circleProgress, msgTemporaryModel, mPhotosMsgModel, position,chatting_img_content,context);

            }

    }

    /**
     * Returns true only when the database maps the item's remote thumb path to a local file that
     * exists. In that case the item is set to status 4 with that path and redrawn through
     * showImageView.
     */
    private boolean getLocalThumbPathByThumbRemotePath(final PhotosView chatting_img_content ,  final MediaMsgModel mPhotosMsgModel, final int position) {
        String LocalThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(mPhotosMsgModel.getThumbRemotePath());
        if (!TextUtils.isEmpty(LocalThumbPath) && new File(LocalThumbPath).exists()) {
            mPhotosMsgModel.setStatus(4);
            mPhotosMsgModel.setLocalThumbPath(LocalThumbPath);
            showImageView(chatting_img_content, mPhotosMsgModel, position);
            return  true;
        }
        return false;
    }
}
