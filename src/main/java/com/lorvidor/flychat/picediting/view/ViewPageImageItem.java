/*
 * Builds one editable page of an image pager: it inflates the editing layout, loads the page's
 * picture into an IMGView and turns toolbar taps into drawing, text, crop, undo, save and cancel
 * actions on that view. The constructor runs init, which wires every listener, hides tools
 * disabled by the editor style mask, starts the image load and sets the bottom bar's visibility.
 * The image comes from the model's cached bitmap or is read on a background thread, cached back
 * into the model and posted to the UI thread through the hosting IMGViewPagerActivity. Choosing a
 * tool toggles the view's mode, and updateModeUI keeps the radio group and sub-panel in step with
 * it. Done and cancel report through EitCallBack, either save(bitmap, index) or canale().
 */
package com.lorvidor.flychat.picediting.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lorvidor.flychat.picediting.TRSPictureEditor;
import com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity;
import com.lorvidor.flychat.picediting.core.IMGMode;
import com.lorvidor.flychat.picediting.core.IMGText;
import com.lorvidor.flychat.picediting.dialog.IMGTextEditDialog;
import com.lorvidor.flychat.picediting.dialog.TipsDialog;
import com.lorvidor.flychat.picediting.listtener.EitCallBack;
import com.lorvidor.flychat.picediting.model.ViewPagerModel;
import com.lorvidor.flychat.picediting.utils.FilesUtils;
import com.lorvidor.italk.R;

/**
 * ViewPage Item
 */

public class ViewPageImageItem extends FrameLayout implements View
        .OnClickListener, IMGTextEditDialog.Callback, RadioGroup
        .OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private Context context;
    private ViewPagerModel viewPagerModel;
    private IMGView mImgView;
    private RadioGroup mModeGroup;
    private ViewSwitcher mOpSwitcher;    // 底部切换主菜单栏
    private IMGColorGroup mColorGroup;   // 颜色选择
    private SeekBar sbFont;              //字体大小;
    private ViewSwitcher mOpSubSwitcher; //涂鸦 马赛克
    private View          mLayoutOpSub;  //涂鸦

    /**
     * Pages of the main bar; setOpDisplay ignores negative values, while setOpSubDisplay treats a
     * negative value as hiding the sub-panel.
     */
    public static final int OP_HIDE = -1;// 隐藏
    public static final int OP_NORMAL = 0;// 初始状态未编辑
    public static final int OP_CLIP = 1;// 正在编辑

    /**
     * Child index of mOpSubSwitcher shared by the brush, shape and eraser modes; OP_SUB_MOSAIC
     * below picks the mosaic child.
     */
    public static final int OP_SUB_DOODLE = 0;

    /**
     * Volatile because setBitmap writes it on the UI thread and the loader thread in getBitmap
     * reads it to decide whether to post the decoded image itself.
     */
    volatile boolean hasSetBitmap;

    public static final int OP_SUB_MOSAIC=1;
    //顶部工具栏选择按钮
    private RadioButton rbDoodle;
    private ImageButton btnText;
    private ImageButton btnClip;
    private RelativeLayout rlCancel;
    private RelativeLayout rlDone;

    //裁剪部分控件
    private ImageButton ibClipRotate;
    private ImageButton ibClipCancel;
    private ImageButton ibClipDone;
    private TextView tvClipReset;

    private IMGTextEditDialog       mTextDialog;

    private FrameLayout frame;

    //涂鸦部分;
    private ImageView ivThumb;
    private ImageView ivRevoke;
    private TextView  tvClear;

    private EitCallBack eitCallBack;
    /**
     * Position of this page, passed back unchanged in eitCallBack.save so the receiver knows which
     * image was edited.
     */
    private int index;
    private boolean photos;

    public ViewPageImageItem(Context context, ViewPagerModel viewPagerModel,int index,
                             boolean photos,
                             EitCallBack eitCallBack) {
        super(context);
        this.context = context;
        this.viewPagerModel = viewPagerModel;
        this.eitCallBack = eitCallBack;
        this. index=index;
        this.photos=photos;
        // The context field must already be set here, because init inflates the layout with it;
        // initData then runs after all views are wired.
        init();
        initData();
    }


    /**
     * 重新设置viewPagerModel
     *
     * @param viewPagerModel
     * @param mode
     */
    public void setViewPagerModel(ViewPagerModel viewPagerModel, IMGMode mode) {
        this.viewPagerModel = viewPagerModel;
        showOpSwitcher(mode);
    }


    /**
     * 初始化控件
     */
    private void init() {
        // Inflating with a null parent drops the layout root's own layout attributes, and addView
        // then gives it this FrameLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.image_pager_item, null);
        addView(view);
        mImgView = (IMGView) view.findViewById(R.id.image_canvas);
        mModeGroup = (RadioGroup) view.findViewById(R.id.rg_modes);
        //主底部切换栏目
        mOpSwitcher = (ViewSwitcher) view.findViewById(R.id.vs_op);
        //副的底部切换栏目 马赛克
        mOpSubSwitcher = (ViewSwitcher) view.findViewById(R.id.vs_op_sub);
        mColorGroup = (IMGColorGroup) view.findViewById(R.id.cg_colors);
        mColorGroup.setOnCheckedChangeListener(this);

        sbFont = (SeekBar) view.findViewById(R.id.sbFont);
        //涂鸦
        mLayoutOpSub = view.findViewById(R.id.layout_op_sub);

        rbDoodle = (RadioButton) view.findViewById(R.id.rb_doodle);
        rbDoodle.setOnClickListener(this);
        view.findViewById(R.id.rb_box).setOnClickListener(this);
        view.findViewById(R.id.rb_arrow).setOnClickListener(this);
        view.findViewById(R.id.rb_round).setOnClickListener(this);
        view.findViewById(R.id.rb_box222).setOnClickListener(this);
        view.findViewById(R.id.rb_mosaic).setOnClickListener(this);
        view.findViewById(R.id.btn_undo).setOnClickListener(this);
        btnText = (ImageButton) view.findViewById(R.id.btn_text);
        btnText.setOnClickListener(this);
        btnClip = (ImageButton) view.findViewById(R.id.btn_clip);
        btnClip.setOnClickListener(this);

        rlCancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        rlCancel.setOnClickListener(this);
        rlDone = (RelativeLayout) view.findViewById(R.id.rl_done);
        rlDone.setOnClickListener(this);

        ivRevoke = (ImageView) view.findViewById(R.id.iv_revoke);
        ivRevoke.setOnClickListener(this);
        tvClear = (TextView) view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);

        //裁剪
        ibClipRotate = (ImageButton) view
                .findViewById(R.id.ib_clip_rotate);
        ibClipRotate.setOnClickListener(ViewPageImageItem.this);
        ibClipCancel = (ImageButton) view.findViewById(R.id.ib_clip_cancel);
        ibClipCancel.setOnClickListener(ViewPageImageItem.this);
        ibClipDone = (ImageButton) view.findViewById(R.id.ib_clip_done);
        ibClipDone.setOnClickListener(ViewPageImageItem.this);
        tvClipReset = (TextView) view.findViewById(R.id.tv_clip_reset);
        tvClipReset.setOnClickListener(ViewPageImageItem.this);


         // Calculate the progress, set it to seekbar;
        int tempInt = Math.round(10.0f) - 8; // 最小的线宽为8;
        sbFont.setProgress(tempInt > 0 ? tempInt : 0);// progres大于等于0;
        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=seekBar.getProgress();
                // Width is 8 plus the progress for progress 0 to 8, for example 5 gives 13; any
                // other progress leaves the current width unchanged.
                switch (progress){
                    case 0:
                        setPenWith(8.0f);
                        break;
                    case 1:
                        setPenWith(9.0f);
                        break;
                    case 2:
                        setPenWith(10.0f);
                        break;
                    case 3:
                        setPenWith(11.0f);
                        break;
                    case 4:
                        setPenWith(12.0f);
                        break;
                    case 5:
                        setPenWith(13.0f);
                        break;
                    case 6:
                        setPenWith(14.0f);
                        break;
                    case 7:
                        setPenWith(15.0f);
                        break;
                    case 8:
                        setPenWith(16.0f);
                        break;
                }
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

        // Disabled tools are hidden first, then the image load starts, and NONE matches no branch
        // of showOpSwitcher, so that last call only applies the bar's visibility.
        setStyle();
        setBitmap();
        showOpSwitcher(IMGMode.NONE);
    }

    //设置画笔的宽度
    private void setPenWith(float penWith) {
        mImgView.setPenWith(penWith);
    }

    /**
     * 根据编辑状态显示底部操作栏,并切换到指定模式
     */
    public void showOpSwitcher(IMGMode mode) {
        // Whether the model is flagged for editing decides if the main bottom bar is shown at all,
        // before any mode is applied.
        if(viewPagerModel.isEit()){
            mOpSwitcher.setVisibility(View.VISIBLE);
        }else{
            mOpSwitcher.setVisibility(View.GONE);
        }
        // Each branch goes through the toggling onModeClick or opens the text dialog, so repeating
        // the same mode while the view is already in it switches the mode back off.
        if (mode == IMGMode.DOODLE) {
            rbDoodle.setChecked(true);
            onModeClick(IMGMode.DOODLE);

        } else if (mode == IMGMode.TEXT) {
            onTextModeClick();

        } else if (mode == IMGMode.CLIP) {
            onModeClick(IMGMode.CLIP);
        }

    }

    /**
     * 设置图片
     */
    public void setBitmap() {
        // Reset before loading so that, when getBitmap has to read from storage, the loader thread
        // sees false and puts the image into the view on its own.
        hasSetBitmap = false;
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            hasSetBitmap = false;
        } else {
            hasSetBitmap = true;
            mImgView.setImageBitmap(bitmap);
        }
    }


    /**
     * Clears the image from the view and from the model's cache, so the next getBitmap call reads
     * the file from storage again.
     */
    public void setDestroy() {
        mImgView.setImageBitmap(null);
        viewPagerModel.setBitmap(null);
    }

    /**
     * 获取图片
     *
     * @return
     */
    public Bitmap getBitmap() {
        // One-element array so the anonymous thread can write the result; the method returns
        // without waiting for that thread, so on the load path the caller cannot rely on a
        // non-null value.
        final Bitmap[] bitmap = {null};
        if (viewPagerModel.getBitmap() == null) {
            // 分线程操作SD卡
            new Thread() {
                public void run() {
                    // The edited copy's path wins whenever it is non-empty; otherwise the original
                    // path is read.
                    String imgpath = TextUtils.isEmpty(viewPagerModel.getNewPath()) ?
                            viewPagerModel.getPath() : viewPagerModel.getNewPath();
                    bitmap[0] = FilesUtils.getSDCardImg(imgpath);
                    // Caching the result, even when null, lets a later call with a non-null cache
                    // skip the thread and return the bitmap directly.
                    viewPagerModel.setBitmap(bitmap[0]);
                    if (!hasSetBitmap) {
                        // The cast requires this page's context to be an IMGViewPagerActivity,
                        // since posting to the UI thread goes through it; any other Context type
                        // throws ClassCastException here.
                        final IMGViewPagerActivity context = (IMGViewPagerActivity) ViewPageImageItem.this
                                .context;
                        if (context != null) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap[0] != null) {
                                        mImgView.setImageBitmap(bitmap[0]);
                                    } else {
                                        // When the file gave no bitmap the view shows the bundled
                                        // default image, and only the view receives it; the model
                                        // keeps the null result.
                                        Bitmap mBitmap = BitmapFactory.decodeResource(context
                                                .getResources(), R.drawable.default_image);
                                        if (mBitmap != null) {
                                            mImgView.setImageBitmap(mBitmap);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }.start();
        } else {
            bitmap[0] = viewPagerModel.getBitmap();
        }
        return bitmap[0];
    }

    private void setStyle() {
        // Tool i of the style array sits at child 2*i of the mode group and is followed by child
        // 2*i+1, except the last tool. A tool is hidden when its flag bit is absent from the
        // style; with three tools, disabling tool 1 hides children 2 and 3, and disabling tool 2
        // hides only child 4.
        final int len = TRSPictureEditor.ENABLE_ARRAY.length;
        for (int i = 0; i < len; i++) {
            if ((TRSPictureEditor.getStyle() & TRSPictureEditor.ENABLE_ARRAY[i]) == 0) {
                mModeGroup.getChildAt(2 * i).setVisibility(View.GONE);
                if (i != len - 1) {
                    mModeGroup.getChildAt(2 * i + 1).setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Two ids lead to different undo paths: btn_undo undoes within the current drawing mode,
        // while iv_revoke calls the view's undoRevoke.
        int id_ = v.getId();
        if (id_ == R.id.rb_box) {// 方框
            onModeClick(IMGMode.BOX);

        } else if (id_ == R.id.rb_arrow) {// 箭头
            onModeClick(IMGMode.ARROW);

        } else if (id_ == R.id.rb_round) {// 圆圈
            onModeClick(IMGMode.ROUND);

        } else if (id_ == R.id.rb_doodle) {// 涂鸦
            onModeClick(IMGMode.DOODLE);

        } else if (id_ == R.id.rb_box222) {// 橡皮擦
            onModeClick(IMGMode.RUBBER);

        } else if (id_ == R.id.btn_text) {// 文字
            onTextModeClick();

        } else if (id_ == R.id.rb_mosaic) {// 马赛克
            onModeClick(IMGMode.MOSAIC);

        } else if (id_ == R.id.btn_clip) {// 剪切
            onModeClick(IMGMode.CLIP);

        } else if (id_ == R.id.btn_undo) {// 撤销
            onUndoClick();

        } else if (id_ == R.id.rl_done) {// 完成
            onDoneClick();

        } else if (id_ == R.id.rl_cancel) {// 取消
            onCancelClick();

        } else if (id_ == R.id.ib_clip_cancel) {// 取消裁剪(与取消绘制不同)
            onCancelClipClick();

        } else if (id_ == R.id.ib_clip_done) {// 完成裁剪
            onDoneClipClick();

        } else if (id_ == R.id.tv_clip_reset) {// 重置裁剪
            onResetClipClick();

        } else if (id_ == R.id.ib_clip_rotate) {// 旋转裁剪
            onRotateClipClick();

        } else if (id_ == R.id.tv_clear) {// 清屏
            onClearClick();

        } else if (id_ == R.id.iv_revoke) {// 撤销
            onRevokeClick();
        }
    }

    public void updateModeUI() {
        // The UI is driven by the mode the view actually holds after setMode, not by the requested
        // one; modes without a case here, such as CLIP or TEXT, leave the radio group and
        // sub-panel untouched.
        IMGMode mode = mImgView.getMode();
        switch (mode) {
            case ARROW:
                mModeGroup.check(R.id.rb_arrow);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case ROUND:
                mModeGroup.check(R.id.rb_round);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case BOX:
                mModeGroup.check(R.id.rb_box);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case DOODLE:
                mModeGroup.check(R.id.rb_doodle);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case RUBBER:
                mModeGroup.check(R.id.rb_box222);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case MOSAIC:
                mModeGroup.check(R.id.rb_mosaic);
                setOpSubDisplay(OP_SUB_MOSAIC);
                break;
            case NONE:
                mModeGroup.clearCheck();
                setOpSubDisplay(OP_HIDE);
                break;
        }
    }

    /**
     * 文字编辑
     */
    public void onTextModeClick() {
        // The dialog is created once and reused, and its show and dismiss listeners hide and then
        // restore the main bottom bar around text entry.
        if (mTextDialog == null) {
            mTextDialog = new IMGTextEditDialog(context, this);
            mTextDialog.setOnShowListener(ViewPageImageItem.this);
            mTextDialog.setOnDismissListener(ViewPageImageItem.this);
        }
        mTextDialog.show();
    }

    /**
     * Registered only on the color group in this code; the color is read back from the group
     * rather than derived from checkedId.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        onColorChanged(mColorGroup.getCheckColor());
    }

    /**
     * 设置底部显示
     */
    public void setOpDisplay(int op) {
        // Negative values are ignored, so OP_HIDE never changes which page of the main bar is
        // displayed.
        if (op >= 0) {
            mOpSwitcher.setDisplayedChild(op);
        }
    }

    public void setOpSubDisplay(int subOp) {
        if (subOp < 0) {
            mLayoutOpSub.setVisibility(GONE);
        } else {
            mOpSubSwitcher.setDisplayedChild(subOp);
            mLayoutOpSub.setVisibility(VISIBLE);
        }
    }
    @Override
    public void onShow(DialogInterface dialog) {
        mOpSwitcher.setVisibility(GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The main bar is made visible after text entry regardless of the model's edit flag that
        // showOpSwitcher checks.
        mOpSwitcher.setVisibility(VISIBLE);
    }


    /**
     * 各模式UI
     *
     * @param mode  IMGMode
     */
    public void onModeClick(IMGMode mode) {
        // Choosing the mode the view already holds turns it off; for example, tapping doodle while
        // in DOODLE sets NONE, clears the radio group and hides the sub-panel.
        if (mImgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeUI();
        // Entering CLIP clears the view's reset flag and switches the main bar to the crop
        // controls; leaving CLIP through this toggle does not switch the bar back, which the crop
        // cancel and done handlers do.
        if (mode == IMGMode.CLIP) {
            mImgView.setResetClip(false);
            setOpDisplay(OP_CLIP);
        }
    }

    /**
     * 撤销
     */
    public void onUndoClick() {
        // Only the six drawing modes have an undo; in NONE, CLIP or TEXT the button does nothing.
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();

        } else if (mode == IMGMode.RUBBER) {
            mImgView.undoRubber();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        } else if (mode == IMGMode.ROUND) {
            mImgView.undoRound();
        } else if (mode == IMGMode.BOX) {
            mImgView.undoBox();
        } else if (mode == IMGMode.ARROW) {
            mImgView.undoArrow();
        }
    }

    /**
     * 取消
     */
    public void onCancelClick() {
        // The tool mode is reset first so the image is in NONE when it is saved or abandoned.
        onModeClick(IMGMode.NONE);
        if (mImgView.isNewBitmap()) {//已经编辑的 提示是否保存
            new TipsDialog(context, getResources().getString(R.string.image_newimg_tip2), "",
                    new TipsDialog.ComommonItemClick() {
                @Override
                public void callback(int id) {
                    // Choice 1 in the tips dialog saves the edited bitmap for this page; any other
                    // choice cancels without saving.
                    if (id == 1) {
                        Bitmap bitmap= mImgView.saveBitmap();
                        if(eitCallBack!=null){
                            eitCallBack.save(bitmap,index);
                        }

                    } else {
                        if (eitCallBack != null) {
                            eitCallBack.canale();
                        }
                    }
                }
            }).show();
        } else {
            if (eitCallBack != null) {
                eitCallBack.canale();
            }
        }
    }


    /**
     * 完成
     */
    public void onDoneClick() {
        onModeClick(IMGMode.NONE);
        // Unlike cancel, finishing an edited image saves without asking; an unedited image is
        // reported as a cancel.
        if (mImgView.isNewBitmap()) {//已经编辑的 直接保存
            Bitmap bitmap= mImgView.saveBitmap();
            if (eitCallBack != null) {
                eitCallBack.save(bitmap,index);
            }
        } else {
            if (eitCallBack != null) {
                eitCallBack.canale();
            }
        }
    }

    /**
     * 取消裁剪
     */
    public void onCancelClipClick() {
        mImgView.cancelClip();
        // After the view handles the crop action, the bar shows the crop controls if the view is
        // still in CLIP, and otherwise the normal page.
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    /**
     * 完成裁剪
     */
    public void onDoneClipClick() {
        mImgView.doClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }


    /**
     * 重置裁剪
     */
    public void onResetClipClick() {
        mImgView.resetClip();
    }


    /**
     * 旋转裁剪
     */
    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    /**
     * 设置画笔颜色
     * @param color  画笔颜色
     */
    public void onColorChanged( int color) {
        mImgView.setPenColor(color);
    }


    /**
     * 清空
     */
    public void onClearClick() {
        mImgView.clearAll();
    }


    /**
     * 撤销
     */
    public void onRevokeClick() {
        mImgView.undoRevoke();
    }


    /**
     * 文本编辑
     * @param text IMGText
     */
    @Override
    public void onText(IMGText text) {
        // Called by IMGTextEditDialog when text is confirmed; the text becomes a sticker on the
        // image view.
        mImgView.addStickerText(text);
    }


    /**
     * Empty; the constructor calls it after init, so any code added here would find all views
     * already inflated and wired.
     */
    private void initData() {
    }

}
