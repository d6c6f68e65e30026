package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.FlyVoicePlayClickListener;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DateUtil;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter for chat rows. Each handler first calls setParameter(msgTemp) and then
 * reads directType, status and sendFailType from fields, so these values are valid only after that
 * call.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> 
{
	
	private boolean disableClickItem = false;
	/**
	 * ScreenWidth2 and ScreenWidth3 are the lower and upper bubble widths in pixels; ScreenHeight
	 * bounds how tall a video bubble may grow.
	 */
	int ScreenWidth = 0;
	int ScreenWidth2 = 0;
	int ScreenWidth3 = 0;	
	int ScreenHeight = 0;
	private int width_160;
	
	private Activity activity;
	private Activity context;


	private String actName;

	private     int directType;
	private     int status;

	private     int fontSize;
	private     int sendFailType;

	private	void handleVideoMessage(final MsgTemporaryModel msgTemp, final long msgId,
			final BaseViewHolder holder) {
		setParameter(msgTemp);
		final MediaMsgModel smodel = msgTemp.getMediaMsgModel();
		if(smodel==null){  
		    return; 
		}

		// *******处理视频气泡宽高问题***********
		// 气泡宽度，默认取字段中的值
		int width_160 = this.width_160;

		// 根据回来的视频宽高大小，处理气泡的宽高
		if (smodel.getWidth() > 0 && smodel.getHeight() > 0) {

			// The local width_160 shadows the field and ends up as the bubble width, which is
			// later copied to the name rows. Height keeps the aspect ratio with
			// multiply-before-divide in int: a 200x300 video with ScreenWidth2 = 400 gets 300 *
			// 400 / 200 = 600.
			if (smodel.getWidth() < ScreenWidth2) {
				width_160 = ScreenWidth2;
				int height = (int) (smodel.getHeight() * width_160
						/ smodel.getWidth());

				ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
				lp.height = height;
				lp.width = width_160;
				holder.rt_bg.setLayoutParams(lp);

				// 设置imageView大小铺满
				holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
				lp2.height = height;
				lp2.width = width_160;
				holder.iv.setLayoutParams(lp2);

			} else if (ScreenWidth2 < smodel.getWidth()
					&& smodel.getWidth() < ScreenWidth3) {
				width_160 = smodel.getWidth();
				int height = (int) (smodel.getHeight() * width_160 / smodel
						.getWidth());
				// If the bubble would be taller than the screen less 100dp, the width drops to
				// ScreenWidth2 and the height is recomputed from the same ratio.
				if (height >= ScreenHeight - DensityUtil.dip2px(context, 100)) {
					int width = ScreenWidth2;
					width_160 = width;
					height = (int) (smodel.getHeight() * width / smodel
							.getWidth());
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width;
					holder.iv.setLayoutParams(lp2);
				} else {
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width_160;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width_160;
					holder.iv.setLayoutParams(lp2);
				}
			} else if (smodel.getWidth() > ScreenWidth3) {
				width_160 = ScreenWidth3;
				int height = (int) (smodel.getHeight() * width_160 / smodel
						.getWidth());
				if (height >= ScreenHeight - DensityUtil.dip2px(context, 100)) {
					int width = ScreenWidth2;
					width_160 = width;
					height = (int) (smodel.getHeight() * width / smodel
							.getWidth());
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width;
					holder.iv.setLayoutParams(lp2);
				} else {
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width_160;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width_160;
					holder.iv.setLayoutParams(lp2);
				}
			} else {
				width_160 = smodel.getWidth();
				int height = (int) (smodel.getHeight() * width_160 / smodel
						.getWidth());
				ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
				lp.height = height;
				lp.width = width_160;
				holder.rt_bg.setLayoutParams(lp);

				// 设置imageView大小铺满
				holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
				lp2.height = height;
				lp2.width = width_160;
				holder.iv.setLayoutParams(lp2);

			}
		}
		// 当没有宽高的时候，按中等的处理
		else {
			// 设置imageView大小铺满
			ItalkLog.d("handleVideoMessage", "视频");
			holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams lp = holder.iv.getLayoutParams();
			lp.height = ScreenWidth2;
			lp.width = ScreenWidth2;
			holder.iv.setLayoutParams(lp);

			ViewGroup.LayoutParams lp2 = holder.rt_bg.getLayoutParams();
			lp2.height = ScreenWidth2;
			lp2.width = ScreenWidth2;
			holder.rt_bg.setLayoutParams(lp2);
		}
		holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));

		// 气泡宽高确立后，拓展显示名字那一栏
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvForwardFrom
				.getLayoutParams();
		params.width = width_160;
		holder.tvForwardFrom.setLayoutParams(params);
		// 和 tvForwardFrom 同等长度
		if (holder.tv_userId != null) {
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.tv_userId
					.getLayoutParams();
			params2.width = width_160;
			holder.tv_userId.setLayoutParams(params2);
		}

		// ******处理视频缩小图的问题**************

		ChatMsgAdapterHelper.showVideoThumbView(this, actName , holder.iv, holder.uploadLoadLayout,
				holder.circleProgress, msgTemp, smodel, context);
		// 显示视频时长

		int length = smodel.getDuration();
		holder.playBtn.setImageResource(R.drawable.video_player_icon);
		holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));

		if (length > 0) {
			holder.timeLength.setVisibility(View.VISIBLE);
			holder.timeLength.setText(DateUtil.getVideoSecond(length));
		} else {
			// localPath存在的 时候，和 时间为空的时候， 重新 更新视频长度
			if (smodel.getLocalPath() != null
					&& new File(smodel.getLocalPath()).exists()) {
				holder.timeLength.setVisibility(View.VISIBLE);
				long totalTime = 0;
				File file = new File(smodel.getLocalPath());
				try {
					MediaPlayer player = new MediaPlayer();
					player.setDataSource(file.getPath());
					player.prepare();
					totalTime = player.getDuration();
				} catch (Exception e) {
					ItalkLog.sysOut("vodeo--get video length error");
				}
				// MediaPlayer reports milliseconds and the division is on a long, so this rounds
				// up to whole seconds: 12000 ms gives 12 and 12001 ms gives 13. If probing throws,
				// totalTime stays 0, so 0 is stored and the file is probed again on the next bind.
				int videoTime333 = Math.round(totalTime / 1000);
				if (totalTime % 1000 > 0) {
					videoTime333 += 1;
				}
				// The probed duration is written back to the database so later binds take the
				// length > 0 path and skip probing.
				smodel.setDuration(videoTime333);
				DbHelper.getInstance().updateMedia(smodel);
				holder.timeLength.setText(DateUtil.getVideoSecond(videoTime333));

			} else {
				holder.timeLength.setVisibility(View.GONE);
			}

		}

		// 1:接受 0:发送
		if (directType == 1) {
			// 判断是否显示进度条 根据是否有缩略图
			if (TextUtils.isEmpty(smodel.getLocalThumbPath())) {
				showRoundCircle(holder, true);
			} else {
				showRoundCircle(holder, false);
			}

			if (status == 7) {
				holder.iv.setImageResource(R.drawable.default_image);
			} else if (!TextUtils.isEmpty(smodel.getThumbRemotePath())) {
				ChatMsgAdapterHelper.showVideoThumbView(this, actName, holder.iv,
						holder.uploadLoadLayout, holder.circleProgress, msgTemp,
						smodel, context);
			} else {
				holder.iv.setImageResource(R.drawable.default_image);
			}

			setRoundCircle(holder, smodel);
			return;
		}

		switch (status) {
		case 7:
			if (FileTransferManager.uploadFileTasks
					.containsKey(String.valueOf(msgId))) {
				FlyFileSendCallback fileSendCallback = FileTransferManager.uploadFileTasks
						.get(String.valueOf(msgId));
			}

			showRoundCircle(holder, true);
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			holder.pb.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			showRoundCircle(holder, false);
			holder.iv.setBackground(ContextCompat.getDrawable(context,R.drawable.chat_img_bg));
			break;
		case 5:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			if (sendFailType == 0) {
				showRoundCircle(holder, true);
				// A failed send with sendFailType 0 shows the spinner unless
				// ChatHelper.msgEditStatus reports an edit state for the message.
				if (ChatHelper.msgEditStatus(msgTemp.getDirectType(),
						msgTemp.getCmdType31(), msgTemp.isEditStatus())) {
					showRoundCircle(holder, false);
				}
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				showRoundCircle(holder, false);
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		case 9:
			showRoundCircle(holder, true);
			break;
		case 8:
			holder.pb.setVisibility(View.GONE);
			hideGroupReadShowRepeatStatus(holder);
			holder.tv.setVisibility(View.GONE);
			showRoundCircle(holder, false);
			break;
		// Any status not listed here starts sending from inside the bind, so an unlisted status
		// sends again each time this row is rebound.
		default:
			showRoundCircle(holder, true);
			sendVideoMessage(msgTemp, smodel, msgId, holder);
			break;
		}

		// This runs after the status switch and overrides it: with no local or remote video or
		// thumbnail path at all, the spinner is hidden whatever the status.
		if (TextUtils.isEmpty(smodel.getLocalPath())
				&& TextUtils.isEmpty(smodel.getLocalThumbPath())
				&& TextUtils.isEmpty(smodel.getRawRemotePath())
				&& TextUtils.isEmpty(smodel.getThumbRemotePath())) {
			showRoundCircle(holder, false);
		}
		setRoundCircle(holder, smodel);
	}

	private	void handlePhotosMessage(MsgTemporaryModel msgTemp, BaseViewHolder holder) {

		setParameter(msgTemp);

		List<MediaMsgModel> models = msgTemp.getPhotos();
		if (models == null) {
			return; // 避免错误
		}

		ItalkLog.e("NineGrid", models.size() + "");
		// 1:接受 0:发送
		if (directType == 0) {
			switch (status) {
			case 0:
			case 2:
			case 3:
			case 4:
			case 7:
				holder.staus_iv.setVisibility(View.GONE);
				break;
			case 5:

				if (sendFailType == 0) {
					holder.staus_iv.setVisibility(View.GONE);
				} else {
					hideGroupReadShowRepeatStatus(holder);
				}
				break;
			case 8:
				hideGroupReadShowRepeatStatus(holder);
				break;
			}
		}
		ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
		// Integer math divides before multiplying: 1080 gives 810, and 1081 also gives 810. A
		// height of -2 is WRAP_CONTENT, so the grid sets the height.
		lp.width = ScreenWidth / 4 * 3;
		lp.height = -2;
		holder.rt_bg.setLayoutParams(lp);

		showPhotos(msgTemp, models, holder);
	}

    private void showPhotos(MsgTemporaryModel msg,List<MediaMsgModel> models,BaseViewHolder holder){
        holder.ninegrid.setData(context,this,actName, msg, models);

    }

	private    void set_Voice_Card_Mini_Position_Wigth(BaseViewHolder holder,String titleString,int duration ,int cmdType)
	{	// 根据文字长度设置气泡宽度


		if(TextUtils.isEmpty(titleString))
		{
			return ;
		}

		// Only these command types get through, but 2 and 3 match no branch below, so for them
		// this does nothing.
		if(cmdType != 4 && cmdType!= 45 && cmdType != 67 && cmdType != 1 && cmdType != 2 && cmdType != 3)
		{
			return;
		}

		int realWith = ScreenWidth2 ;

		int titleWidth = 0 ; //文字长度

		int spaceWidht	= 0; //气泡宽度
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		titleWidth  = DensityUtil.dip2px(context, (int) paint.measureText(titleString)) ;

		// Text wider than ScreenWidth2 raises the cap used below to ScreenWidth3.
		if(titleWidth > realWith)
		{
			realWith= ScreenWidth3;
		}
		

		if(cmdType == 4)
		{
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llVoiceBg.getLayoutParams();



			if(Math.round(duration) < 11)
			{
				
				// Width grows in 162 px steps plus 60dp. Math.round on an int duration changes
				// nothing, and the steps are uneven: 4 s gives 162, 5 to 10 s give 324, 11 s also
				// gives 324 through the second formula, and 30 s gives 486.
				spaceWidht = (int) (162 * (Math.round(duration * 0.1) + 1)
						+ DensityUtil.dip2px(context, 60));

			}
			else
			{
				spaceWidht = (int) (162 * (Math.round(duration * 0.02) + 2)
						+ DensityUtil.dip2px(context, 60));
			}
			

			// If the text is wider than the computed width, the width jumps to the cap, which can
			// still be narrower than the text.
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}


			params1.width = spaceWidht;
			holder.llVoiceBg.setLayoutParams(params1);

		}
		else if(cmdType == 1)
		{
			
			spaceWidht = DensityUtil.dip2px(context, 250);
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}
			
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llChatcontent.getLayoutParams();
			params1.width = spaceWidht;
			holder.llChatcontent.setLayoutParams(params1);
		}
		else if(cmdType == 45 || cmdType == 67)
		{
			
			spaceWidht = DensityUtil.dip2px(context, 220);
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}
			
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llChatcontent.getLayoutParams();
			params1.width = spaceWidht;
			holder.llChatcontent.setLayoutParams(params1);
		}
	}

	private void handleVoiceMessage(final MsgTemporaryModel msgTemp, final long msgId,
			final BaseViewHolder holder) {

		setParameter(msgTemp);

		final MediaMsgModel smodel = msgTemp.getMediaMsgModel();
		if (smodel == null) {
			return;
		}

		int length = smodel.getDuration();
		holder.tv.setText(smodel.getDuration() + "\"");

		// 长按语音气泡时转交给空白区域处理
		if (holder.llVoiceBg != null) {
			holder.llVoiceBg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (disableClickItem) {
						return true;
					}
					if (holder.rlBlankClick != null) {
						holder.rlBlankClick.performLongClick();
					}
					return true;
				}
			});
			holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (disableClickItem) {
						return true;
					}
					if (holder.rlBlankClick != null) {
						holder.rlBlankClick.performLongClick();
					}
					return true;
				}
			});
		}

		// 根据语音时长设置气泡宽度
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llVoiceBg.getLayoutParams();
		if (Math.round(length) < 11) {
			params.width = (int) (162 * (Math.round(length * 0.1) + 1)
					+ DensityUtil.dip2px(context, 60));
		} else {
			params.width = (int) (162 * (Math.round(length * 0.02) + 2)
					+ DensityUtil.dip2px(context, 60));
		}
		holder.llVoiceBg.setLayoutParams(params);

		// This runs after the duration-based width and can replace it from the text. With empty
		// text it returns at once and the duration width stays.
		set_Voice_Card_Mini_Position_Wigth(holder, msgTemp.getTextContent(), smodel.getDuration(), 4);

		// Only a registered listener for this message that is playing gets the animation. The cast
		// needs voice_from_icon and voice_to_icon to be AnimationDrawable resources.
		if (FlyVoicePlayClickListener.currentPlayListeners.containsKey(smodel.getMsgId())
				&& FlyVoicePlayClickListener.currentPlayListeners.get(smodel.getMsgId()).isPlaying()) {
			if (directType == 1) {
				holder.iv.setImageResource(R.drawable.voice_from_icon);
			} else {
				holder.iv.setImageResource(R.drawable.voice_to_icon);
			}
			((AnimationDrawable) holder.iv.getDrawable()).start();
		} else {
			if (directType == 1) {
				holder.iv.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				holder.iv.setImageResource(R.drawable.chatto_voice_playing);
			}
		}

		FlyVoicePlayClickListener voiceListener = new FlyVoicePlayClickListener(msgTemp, smodel, activity, actName);
		// The first listener registered for a message is kept, so playback state survives
		// rebinding; the one built above is dropped when one already exists.
		if (!FlyVoicePlayClickListener.currentPlayListeners.containsKey(smodel.getMsgId())) {
			FlyVoicePlayClickListener.currentPlayListeners.put(smodel.getMsgId(), voiceListener);
		}

		// 1:接受 0:发送
		if (directType == 1) {
			if (smodel.isListen()) {
				holder.iv_read_status.setVisibility(View.GONE);
			} else {
				holder.iv_read_status.setVisibility(View.VISIBLE);
			}
			System.err.println("it is receive msg");
			if (status == 7) {
				holder.pb.setVisibility(View.GONE);
				System.err.println("!!!! back receive");
			} else {
				holder.pb.setVisibility(View.INVISIBLE);
			}
			// For received voice a download starts on every bind while no local path is stored,
			// without checking the remote path. Sent voice below downloads only when a remote path
			// exists.
			if (TextUtils.isEmpty(smodel.getLocalPath())) {
				IMDownloadManager.getInstance().startDownload(actName, smodel,
						"" + smodel.getMsgId(), smodel.getRawRemotePath());
			}
			return;
		}

		holder.pb.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(smodel.getRawRemotePath())
				&& TextUtils.isEmpty(smodel.getLocalPath())) {
			IMDownloadManager.getInstance().startDownload(actName, smodel,
					"" + smodel.getMsgId(), smodel.getRawRemotePath());
		}

		// As with video, an unlisted status falls to default and sends from inside the bind.
		switch (status) {
		case 7:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			if (holder.staus_iv != null) {
				holder.staus_iv.setVisibility(View.GONE);
			}
			break;
		case 5:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			if (sendFailType == 0) {
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		default:
			sendVoiceMessage(msgTemp, smodel, msgId, holder);
			break;
		}
	}

	private void handleFileMessage(final MsgTemporaryModel passedTempModel,
			final long msgId, BaseViewHolder holder) {

		setParameter(passedTempModel);

		final MediaMsgModel smsgModel = passedTempModel.getMediaMsgModel();
		if (smsgModel == null) {
			return; // 避免错误
		}
		int fileSize = smsgModel.getDuration();  //use duration store file size
		int downFail = smsgModel.getDownFail();
		if (holder.rt_container != null) {
			holder.rt_container.setPadding(0, 0, 0, 0);
		}
		String localPath = smsgModel.getLocalPath();
		String fileName = smsgModel.getFileName();

		holder.tv_file_name.setText(fileName);

		holder.tv_file_size.setText(TextFormater.getDataSize(fileSize));

		if (TextUtils.isEmpty(localPath)) {
			holder.iv_file_icon.setImageResource(FormatUtils.getFileIcon(smsgModel.getFileName()));
			holder.fileVideoPlay.setVisibility(View.GONE);
		} else {
			File localFile = new File(localPath);

			String fileType = FileUtils.getMIMEType(localFile);

			// Only local image or video files get a Glide thumbnail, and only videos get the play
			// overlay. Other files and files with no local path use a type icon chosen from the
			// file name.
			if (fileType.contains("image") || fileType.contains("video")) {
				MyGlideUtil.setImageByGlide(context, localPath,
						R.drawable.file_default, holder.iv_file_icon);
				if (fileType.contains("video")) {
					holder.fileVideoPlay.setVisibility(View.VISIBLE);
				} else {
					holder.fileVideoPlay.setVisibility(View.GONE);
				}
			} else {
				holder.iv_file_icon.setImageResource(FormatUtils.getFileIcon(smsgModel.getFileName()));
				holder.fileVideoPlay.setVisibility(View.GONE);
			}
		}


		String mDownloaded = context
				.getString(R.string.Have_downloaded);
		String mNotDownload = context
				.getString(R.string.Did_not_download);
		String mNotRedownload = context
				.getString(R.string.did_not_redownload);
		
		// 1:接受 0:发送
		if (directType == 1) {

			// For received files, status 7 shows progress with an empty state label. Otherwise the
			// label says downloaded only if the local file exists, and downFail == 1 selects the
			// re-download text.
			if(status==7)
			{
				showRoundCircle(holder, true);
				holder.tv.setVisibility(View.VISIBLE);
				holder.tv_file_download_state.setText("");
			}
			else
			{
				showRoundCircle(holder, false);
				holder.tv.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(localPath)) {
					File localFile = new File(localPath);
					if (localFile.exists()) {
						holder.tv_file_download_state
								.setText(mDownloaded);
					} else {
						if (downFail == 1) {
							holder.tv_file_download_state
									.setText(mNotRedownload);
						} else {
							holder.tv_file_download_state
									.setText(mNotDownload);
						}

					}
				} else {
					if (downFail == 1) {
						holder.tv_file_download_state
								.setText(mNotRedownload);
					} else {
						holder.tv_file_download_state
								.setText(mNotDownload);
					}
				}
			}


			setRoundCircle(holder, smsgModel);
			
			
			return;
		}

		// 文件状态
		if (TextUtils.isEmpty(smsgModel.getLocalPath())) {
			holder.tv_file_download_state.setText(mNotDownload);
		} else {
			holder.tv_file_download_state.setText("");
		}

		switch (status) {
		case 7:
			if (FileTransferManager.uploadFileTasks.containsKey(String
					.valueOf(msgId))) {
				FlyFileSendCallback fileSendCallback = FileTransferManager.uploadFileTasks
						.get(String.valueOf(msgId));
			}
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			break;
		case 5:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			if (sendFailType == 0) {
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		case 9:
			showRoundCircle(holder, true);
			holder.tv.setVisibility(View.VISIBLE);
			holder.tv_file_download_state.setText("");

			break;

		case 8:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			hideGroupReadShowRepeatStatus(holder);
			ItalkLog.sysOut("file more than max");
			break;
		// An unlisted status starts a background file send on bind.
		default:
			sendFileInBackground(passedTempModel, smsgModel, msgId, holder);
			break;
		}

		setRoundCircle(holder, smsgModel);
	}

}
