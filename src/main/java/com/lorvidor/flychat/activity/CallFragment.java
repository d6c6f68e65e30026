/*
 * Runs the on-screen controls of a voice or video call and forwards each user action to the
 * hosting activity through the OnCallEvents callbacks. On its first start it reads the call
 * arguments, looks up the peer contact for the name and avatar, and shows the buttons that fit the
 * call direction. Much of its state lives in the CallActivity singleton, which it reads for
 * connection, video and feed-swap flags and calls to pick audio devices and clear renderers. Other
 * code changes the UI by posting numbered messages to a main-looper Handler, whose switch applies
 * them on the UI thread. Audio device updates refresh the speaker button and rebuild the device
 * picker if it is open. A one-second Timer writes the call duration into the status text, and an
 * EventBus PhoneEvent with state OFFHOOK hangs up the call.
 */
package com.lorvidor.flychat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.audio.manager.IMCallAudioManager;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.PhoneEvent;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.view.dialog.CallBottomDialog;
import com.lorvidor.italk.R;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallFragment extends Fragment {
  private static final String TAG = "CallFragment";

  private ImageView contactAvatar;
  private ImageView disconnectButton;
  private ImageView toggleMuteButton;
  private ImageView cameraSwitchButton;
  private ImageView connectButton;

  private ImageView callcamera;//打开摄像头,
  private ImageView callcamera2;
  private ImageView toggleSpeakerButton;
  private ImageView callFloatingButton;
  private TextView contactName;
  private TextView callStatus;
  private Timer callTimer;

  /**
   * Device picker dialog currently open, if any. Each showAudioVideo replaces it, and
   * dissaudiovideodialog sets it back to null only when the dialog was showing.
   */
  public CallBottomDialog audiovideodialog;

  private TextView tvCallToggleMic;
  private TextView tvCallToggleVideo;

  /**
   * onStart sets this and isVideoCall from the same VIDEO_CALL argument. This flag drives the
   * camera-switch button and the default speaker icon; isVideoCall drives the camera icons and
   * avatar visibility.
   */
  private boolean videoCallEnabled = false;
  private boolean debugEnabled = false;
  private boolean isVideoCall = false;
  /**
   * Flipped after each switch, so onCameraSwitch gets the value from before the tap. For example,
   * true is passed, the icon becomes call_camera_back, and the flag becomes false.
   */
  private boolean isCameraFront = true;
  private boolean iscallcamera = true;
  private boolean isSpeakerPhone;
  /**
   * Local copy of the latest device set. setonAudioManagerDevicesChanged clears and refills it
   * rather than keeping the caller's set, and the speaker button logic branches on its size.
   */
  private Set<IMCallAudioManager.AudioDevice> availableDevices = new ArraySet<>();
  /**
   * Audio device currently in use. It is null until the first setonAudioManagerDevicesChanged
   * call, and the speaker button calls equals on it when two devices exist.
   */
  private IMCallAudioManager.AudioDevice device;

  /**
   * A non-null value also marks that onStart has already set up the views, so later starts skip
   * setup.
   */
  private ContactModel model;
  private String showName;

  /**
   * The host activity, cast in onAttach. Every button forwards its action here.
   */
  private OnCallEvents callEvents;

  private View controlView;

  /**
   * Seconds counted by the call timer. stopCallTimer does not reset it, so a later startCallTimer
   * keeps counting from the previous value.
   */
  private int callDuration = 0;


  /**
   * Drawable shared by the notice labels in handler cases 11 and 17.
   */
  Drawable mDrawable;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Registers for EventBus so that PhoneReceiver receives PhoneEvent. It is unregistered in
    // onDestroy.
    EventBusHelper.register(this);
    controlView = inflater.inflate(R.layout.fragment_call, container, false);

    ItalkLog.d("callcamera", "onCreateView");

    contactAvatar = controlView.findViewById(R.id.contact_avatar);
    contactName = controlView.findViewById(R.id.contact_name_call);
    callStatus = controlView.findViewById(R.id.call_status);
    disconnectButton = controlView.findViewById(R.id.button_call_disconnect);
    connectButton = controlView.findViewById(R.id.button_call_connect);
    cameraSwitchButton = controlView.findViewById(R.id.button_call_switch_camera);
    toggleMuteButton = controlView.findViewById(R.id.button_call_toggle_mic);
    callcamera = controlView.findViewById(R.id.button_call_camera);
    callcamera2 = controlView.findViewById(R.id.button_call_camera2);
    toggleSpeakerButton = controlView.findViewById(R.id.button_call_speaker_mode);
    callFloatingButton = controlView.findViewById(R.id.call_floating);
    tvCallToggleMic = controlView.findViewById(R.id.tv_call_toggle_mic);
    tvCallToggleVideo = controlView.findViewById(R.id.tv_call_toggle_video);
    // CallActivity.getInstance() is dereferenced here, so the activity singleton must already
    // exist when the view is created.
    callFloatingButton.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));

    callFloatingButton.setOnClickListener(v -> callEvents.onToggleFloating());

    // Add buttons click events.
    disconnectButton.setOnClickListener((View view) -> {
      // Disabled first so that repeated taps send only one hang-up request.
      disconnectButton.setEnabled(false);
      callEvents.onCallHangUp();
    });

    connectButton.setOnClickListener((View view) -> {
      // Accepting moves from the incoming layout to the in-call controls: it hides the accept
      // button and callcamera2, and shows mute, speaker and callcamera. The camera icon reads
      // "off" when the call started as video.
      connectButton.setVisibility(View.GONE);
      toggleMuteButton.setVisibility(View.VISIBLE);
      toggleSpeakerButton.setVisibility(View.VISIBLE);
      callcamera2.setVisibility(View.GONE);
      callcamera.setVisibility(View.VISIBLE);
      if (videoCallEnabled)
      {
        cameraSwitchButton.setVisibility(View.VISIBLE);
      }
      if(isVideoCall)
      {
        callcamera.setImageResource(R.drawable.ic_call_cameraoff);
      }else
      {
        callcamera.setImageResource(R.drawable.ic_call_camera);
      }
      callEvents.onCallAccept();
    });

    cameraSwitchButton.setOnClickListener(v -> {
      callEvents.onCameraSwitch(isCameraFront);
      if (isCameraFront) {
        cameraSwitchButton.setImageResource(R.drawable.call_camera_back);
      } else {
        cameraSwitchButton.setImageResource(R.drawable.call_camera_front);
      }
      isCameraFront = !isCameraFront;
    });

    toggleMuteButton.setOnClickListener(v -> {
      // The boolean from the host picks the icon: true shows call_mute_off and false shows
      // call_mute_on.
      boolean muteState = callEvents.onToggleMic();
      if(muteState)
      {
        toggleMuteButton.setImageResource(R.drawable.call_mute_off);
      }else
      {
        toggleMuteButton.setImageResource(R.drawable.call_mute_on);
      }
    });

    toggleSpeakerButton.setOnClickListener((View view) -> {
      // With fewer than two devices the tap does nothing. With exactly two, where neither is
      // Bluetooth nor a wired headset, it toggles directly between earpiece and speaker. For
      // example, {EARPIECE, SPEAKER_PHONE} with device EARPIECE switches to SPEAKER_PHONE and
      // posts message 14 for the speaker-on icon. Three or more devices open the picker dialog.
      if(availableDevices.size() < 2) return;
      if(availableDevices.size() == 2)
      {
        if(!availableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && !availableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET))
        {
          if(device.equals(IMCallAudioManager.AudioDevice.EARPIECE))
          {
            device = IMCallAudioManager.AudioDevice.SPEAKER_PHONE;
            setCallfragmentUI(14);
            CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
          }else
          {
            device = IMCallAudioManager.AudioDevice.EARPIECE;
            setCallfragmentUI(13);
            CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
          }
        }else
        {
          // A Bluetooth or headset device paired with the earpiece leaves nothing to toggle. Any
          // other two-device mix, such as {BLUETOOTH, SPEAKER_PHONE}, falls through to the picker.
          if(availableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && availableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)) return;
          if(availableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET) && availableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)) return;
          showAudioVideo(device, availableDevices);
        }
      }else
      {
        showAudioVideo(device, availableDevices);
      }

    });


    callcamera.setOnClickListener((View obj) -> {
      // Acts only once the call is connected. It chooses a branch from the activity's own-video
      // flag and peer-video flag: both on calls closeVideo, peer only turns the local camera on,
      // own only turns it off, and neither calls OpenVideo.
      if (CallActivity.getInstance().connected){
        if(CallActivity.getInstance().isVideoCall() && CallActivity.getInstance().isIsotherpartyVideoCall())
        {
          closeVideo();
        }else if(!CallActivity.getInstance().isVideoCall() && CallActivity.getInstance().isIsotherpartyVideoCall())
        {

          ItalkLog.d("callcamera","对方开启视频通话，自己开启视频通话");
          // Peer video is already on, so turning the local camera on hides the blurred backdrop
          // and shows the camera-switch button.
          CallActivity.getInstance().setIsPiprendererClearImage(0);
          callcamera.setImageResource(R.drawable.ic_call_cameraoff);
          callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
          showBackgroundImange(false);
          cameraSwitchButton.setVisibility(View.VISIBLE);
          callEvents.onToggleCamera(true);
        }else if(CallActivity.getInstance().isVideoCall() && !CallActivity.getInstance().isIsotherpartyVideoCall())
        {
          ItalkLog.d("callcamera","对方关闭视频通话，语音通话界面");
          // Peer video is off, so turning the local camera off returns to the audio layout. It
          // unswaps the feeds, shows the backdrop and clears the black image.
          callEvents.onToggleCamera(false);
          CallActivity.getInstance().setIsPiprendererClearImage(0);
          CallActivity.getInstance().isSwappedFeeds = false;
          showBackgroundImange(true);
          cameraSwitchButton.setVisibility(View.GONE);
          callcamera.setImageResource(R.drawable.ic_call_camera);
          callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
          CallActivity.getInstance().clearblackImgae();
        }else if(!CallActivity.getInstance().isVideoCall() && !CallActivity.getInstance().isIsotherpartyVideoCall()){
          OpenVideo();
        }
      }

    });

    callcamera2.setOnClickListener((View obj) -> {
      // Branches on the fragment's own isVideoCall from the arguments, not on the activity's flag.
      // In the video case it turns the camera off and shows the avatar. Otherwise it opens video
      // only if the activity's permission check passes.
      if (CallActivity.getInstance().connected){
        if(isVideoCall)
        {
          ItalkLog.d("callcamera","视频通话，关闭摄像头");
          callEvents.onToggleCamera(false);
          callcamera.setImageResource(R.drawable.ic_call_camera);
          callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
          showHead(true);
          // isSwappedFeeds decides which renderer holds the local feed: the fullscreen renderer
          // when swapped, otherwise the picture-in-picture one.
          if(CallActivity.getInstance().isSwappedFeeds)
          {
            ItalkLog.d("callcamera:callcamera2","自己关闭视频，大图变黑");
            CallActivity.getInstance().fullscreenRendererclearImage();//大图变黑
          }else{
            ItalkLog.d("callcamera:callcamera2","自己关闭视频，小图变黑");
            CallActivity.getInstance().pipRendererclearImage();//小图变黑
          }
        }else{
          CallActivity.getInstance().setSelfOpening(true);
          if(CallActivity.getInstance().checkPermission(true,1))
          {
            OpenVideo();
          }
        }
        // Runs whether or not the permission check passed, so callcamera replaces callcamera2
        // either way.
        callcamera.setVisibility(View.VISIBLE);
        callcamera2.setVisibility(View.GONE);
      }


    });

    return controlView;
  }

  /**
   * Turns the local camera off while peer video stays on, so the backdrop stays hidden. It clears
   * whichever renderer, chosen by isSwappedFeeds, was showing the local feed.
   */
  public void closeVideo()
  {
    showBackgroundImange(false);
    ItalkLog.d("callcamera","对方开启视频通话，自己关闭视频通话");
    callcamera.setImageResource(R.drawable.ic_call_camera);
    callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
    callEvents.onToggleCamera(false);
    if(CallActivity.getInstance().isSwappedFeeds)
    {
      ItalkLog.d("callcamera:closeVideo","自己关闭视频，大图变黑");
      CallActivity.getInstance().fullscreenRendererclearImage();//大图变黑
    }else{
      ItalkLog.d("callcamera:closeVideo","自己关闭视频，小图变黑");
      CallActivity.getInstance().pipRendererclearImage();//小图变黑
    }
  }


  /**
   * Starts local video from an audio call. Message 18 hides the peer-video-off notice. It then
   * sets the activity's flags, including marking peer video as on, switches the camera on, hides
   * the backdrop and the avatar, and shows the camera-switch button.
   */
  public void OpenVideo()
  {
    ItalkLog.d("callcamera","语言通话，打开视频通话,通知对方打开摄像头");
    setCallfragmentUI(18);
    CallActivity.getInstance().setIsPiprendererClearImage(0);
    CallActivity.getInstance().setShowDialog(true);
    callEvents.onToggleCamera(true);
    CallActivity.getInstance().setIsotherpartyVideoCall(true);
    callcamera.setImageResource(R.drawable.ic_call_cameraoff);
    callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
    showBackgroundImange(false);
    cameraSwitchButton.setVisibility(View.VISIBLE);
    showHead(false);
  }

  /**
   * Only the "off" branch hides the camera-switch button; the "on" branch changes the icon alone.
   */
  public void setCallcameraIc(boolean isopen)
  {

    if(isopen)
    {
      callcamera.setImageResource(R.drawable.ic_call_cameraoff);
      callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
    }else
    {
      callcamera.setImageResource(R.drawable.ic_call_camera);
      callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
      cameraSwitchButton.setVisibility(View.GONE);
    }

  }

  /**
   * The blurred avatar backdrop belongs to the activity. It is shown when there is no video to
   * display.
   */
  private void showBackgroundImange(boolean isShow)
  {
    if (isShow) {
      CallActivity.getInstance().getFlBlurring().setVisibility(View.VISIBLE);
    } else {
      CallActivity.getInstance().getFlBlurring().setVisibility(View.GONE);
    }
  }



  /**
   * The Activity overload runs on older platforms and the Context overload on newer ones. Both
   * cast the host to OnCallEvents, so a host that does not implement it throws ClassCastException.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    callEvents = (OnCallEvents) activity;

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    callEvents = (OnCallEvents) context;
  }

  @Override
  public void onStart() {
    super.onStart();
    // When the contact lookup returns null, model stays null and the whole setup, including
    // hideViews, runs again on the next start.
    if(model != null) return;

    Bundle args = getArguments();

    // Hides every optional control first, so that only the buttons chosen by layoutSubViews end up
    // visible.
    hideViews();

    if (args != null) {
      ItalkLog.d("callcamera","onStart");
      // Must be set before layoutSubViews, which reads videoCallEnabled.
      videoCallEnabled = args.getBoolean("com.belvelor.voip.VIDEO_CALL", false);
      debugEnabled = args.getBoolean("com.belvelor.voip.DEBUG_ENABLE", false);
      isVideoCall = args.getBoolean("com.belvelor.voip.VIDEO_CALL", false);
      String initiatorId = args.getString("com.belvelor.voip.INITATOR_ID");
      String targetId = "";
      boolean isAccept = args.getBoolean("com.belvelor.voip.IS_INCOMING");
      layoutSubViews(isAccept);
      // For an outgoing call the peer is TARGET_ID; for an incoming call the peer is the
      // initiator.
      if (!isAccept) {
        targetId = args.getString("com.belvelor.voip.TARGET_ID");
      } else {
        targetId = initiatorId;
      }
      model = DbHelper.getInstance().getContactById(String.valueOf(targetId));
      if (model != null) {
        showName = ShowNameUtils.showName(model);
        contactName.setText(showName);
        contactName.setVisibility(View.VISIBLE);
        MyGlideUtil.setCallImageByGlide(getActivity(),model,contactAvatar);
        MyGlideUtil.setCallImageByGlide(getActivity(),model,CallActivity.getInstance().getIvBlurring(),true);//头像
        // A video call hides the backdrop and the avatar so the video renderers stay uncovered.
        if(isVideoCall)
        {
          showBackgroundImange(false);
          showHead(false);
        }
      }
    }
  }


  public void showHead(boolean isShow)
  {
    contactAvatar.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }



  /**
   * An incoming call shows the accept button and the waiting status. An outgoing call shows mute
   * and speaker with the hint status. Video calls start with the speaker-on icon, while audio
   * calls show the blurred backdrop.
   */
  private void layoutSubViews(boolean isAccept)
  {
    Context context = MyActivityManager.getInstance().getResContext();
    if(isAccept)
    {
      connectButton.setVisibility(View.VISIBLE);
      updateCallStatus(context.getString(R.string.audio_status_waiting));
    }else
    {
      updateCallStatus(context.getString(R.string.audio_status_hint));
      toggleMuteButton.setVisibility(View.VISIBLE);
      toggleSpeakerButton.setVisibility(View.VISIBLE);
    }

    if (videoCallEnabled)
    {
      cameraSwitchButton.setVisibility(View.VISIBLE);
      isSpeakerPhone = true;
      toggleSpeakerButton.setImageResource(R.drawable.call_speaker_on);
    } else {
      showBackgroundImange(true);
    }
  }

  private void hideViews()
  {
    contactName.setVisibility(View.GONE);
    connectButton.setVisibility(View.GONE);
    cameraSwitchButton.setVisibility(View.GONE);
    toggleMuteButton.setVisibility(View.GONE);
    toggleSpeakerButton.setVisibility(View.GONE);
    showBackgroundImange(false);
  }

  /**
   * Can be called from the Timer thread, so the text is posted to the UI thread. The isAdded check
   * skips the update when the fragment is detached and getActivity would be null. The same text is
   * also mirrored to the activity's floating-window duration.
   */
  public void updateCallStatus(final String status) {
    if(isAdded()){
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          callStatus.setText(status);
          if(getActivity() instanceof CallActivity)
          {
            ((CallActivity)getActivity()).updateFloatServiceDuration(status);
          }
        }
      });
    }
  }

  /**
   * Returns the text last posted, such as a duration string while the timer runs.
   */
  public String getCallStatusStr() {
    return callStatus.getText().toString();
  }



  /**
   * First tick runs immediately, then one tick per second. After three ticks callDuration is 3,
   * and CallUtils.genTimeDuration formats that value for the status text.
   */
  public void startCallTimer() {
    callTimer = new Timer();
    callTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Incremented on the Timer's background thread. updateCallStatus then moves the text to
        // the UI thread.
        callDuration++;
        final String durationString = CallUtils.genTimeDuration(callDuration);
        updateCallStatus(durationString);
      }
    }, 0, 1000);

  }

  /**
   * The icon follows the fragment's isVideoCall from the call arguments.
   */
  public void updatecallcamera()
  {
    if(isVideoCall)
    {
      callcamera2.setImageResource(R.drawable.ic_call_cameraoff);
    }else
    {
      callcamera2.setImageResource(R.drawable.ic_call_camera);
    }
    callcamera2.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
  }

  /**
   * Calling it again, or before the timer starts, does nothing because callTimer is null.
   */
  public void stopCallTimer() {
    if (callTimer != null) {
      callTimer.cancel();
      callTimer = null;
    }
  }

  /**
   * Posts to the main-looper handler so it can be called from any thread: 0 means peer video is on
   * and 1 means it is off.
   */
  public void setcallcamera(boolean isPeerVideoOn)
  {
    if(isPeerVideoOn)
    {
      ItalkLog.d("callcamera","ivBlurring GONE1，收到对方开启视频通话");
      handler.sendEmptyMessage(0);
    }else
    {
      ItalkLog.d("callcamera","ivBlurring VISIBLE，收到对方关闭视频通话");
      handler.sendEmptyMessage(1);
    }


  }

  /**
   * Codes without a case in the handler, such as 2, 3, 5 or 7, are dropped silently.
   */
  public void setCallfragmentUI(int msgid)
  {
    handler.sendEmptyMessage(msgid);
  }


  public void setonAudioManagerDevicesChanged(IMCallAudioManager.AudioDevice audioDevice, Set<IMCallAudioManager.AudioDevice> availableDevices)
  {
    this.device = audioDevice;
    // Update the set of available audio devices.
    boolean devicesUnchanged = this.availableDevices.equals(availableDevices);
    this.availableDevices.clear();
    this.availableDevices.addAll(availableDevices);
    int size = availableDevices.size();
    // An empty set hides the speaker button through message 9. Sizes 1 to 4 show the button with
    // the current device's icon and rebuild the dialog if the set changed. Larger sizes change
    // nothing.
    switch (size)
    {
      case 0:
        setCallfragmentUI(9);
        break;
      case 1:
      case 2:
      case 3:
      case 4:
        ShowtoggleSpeakerButton(device);
        if(devicesUnchanged)
        {
          break;
        }
        Changeaudiovideodialog();
        break;

    }

  }



  /**
   * Message 10 shows the button, then one icon message is posted per device type. Any other device
   * value leaves the previous icon.
   */
  private void ShowtoggleSpeakerButton(IMCallAudioManager.AudioDevice device)
  {
    setCallfragmentUI(10);
    if(device.equals(IMCallAudioManager.AudioDevice.EARPIECE))
    {
      setCallfragmentUI(13);
    }else if(device.equals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE))
    {
      setCallfragmentUI(14);
    }else if(device.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET))
    {
      setCallfragmentUI(15);
    }else if(device.equals(IMCallAudioManager.AudioDevice.BLUETOOTH))
    {
      setCallfragmentUI(16);
    }
  }


  /**
   * Implemented by the host activity. Every button tap in this fragment ends in one of these
   * calls.
   */
  public interface OnCallEvents {
    void onCallHangUp();
    void onCallAccept();
    void onCameraSwitch(boolean isFront);
    void onCaptureFormatChange(int width, int height, int framerate);
    boolean onToggleMic();
    void onToggleCamera(boolean isOn);
    void onToggleSpeaker(boolean isOn);
    void onToggleFloating();
  }

  /**
   * Rebuilds only an already-open picker so that it lists the new devices; a device change never
   * opens a dialog the user did not request.
   */
  private void Changeaudiovideodialog()
  {
    if(audiovideodialogisshowing())
    {
      dissaudiovideodialog();
      showAudioVideo(device,availableDevices);
    }
  }

  /**
   * Builds a new dialog on each call. A choice selects the device on the activity and sets the
   * speaker icon directly, without going through the handler.
   */
  public void showAudioVideo(IMCallAudioManager.AudioDevice audioDevice, Set<IMCallAudioManager.AudioDevice> availableDevices) {

    audiovideodialog = new CallBottomDialog(getActivity(), audioDevice,availableDevices,new CallBottomDialog.ComommonItemClick()
    {
      @Override
      public void callback(int globalid) {
        if(globalid == CallBottomDialog.COMMON_DIALOG_BLU)
        {
          CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.BLUETOOTH);
          toggleSpeakerButton.setImageResource(R.drawable.call_bluetooth);
        }else if(globalid == CallBottomDialog.COMMON_DIALOG_HEAD)
        {
          CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.WIRED_HEADSET);
          toggleSpeakerButton.setImageResource(R.drawable.call_headphones);
        }else if(globalid == CallBottomDialog.COMMON_DIALOG_RECEIVER)
        {
          CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
          toggleSpeakerButton.setImageResource(R.drawable.call_speaker_off);
        }else if(globalid == CallBottomDialog.COMMON_DIALOG_SPEAKER_PHONE)
          {
          CallActivity.getInstance().selectAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
          toggleSpeakerButton.setImageResource(R.drawable.call_speaker_on);
          }
      }
    });
    audiovideodialog.show();
  }



  public void dissaudiovideodialog() {
    if (audiovideodialog != null && audiovideodialog.isShowing()){
      audiovideodialog.dismiss();
      audiovideodialog = null;
    }
  }

  private boolean audiovideodialogisshowing() {
    if (audiovideodialog != null && audiovideodialog.isShowing()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bound to the main looper so messages posted from timer or audio callbacks touch views only on
   * the UI thread. Cases 4, 6 and 8 all rebuild an open device picker.
   */
  @SuppressLint("HandlerLeak")
  private  Handler handler = new Handler(Looper.getMainLooper()){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0://对方开启了视频通话
          showBackgroundImange(false);
          callcamera.setImageResource(R.drawable.ic_call_cameraoff);
          callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
          callcamera.setVisibility(View.VISIBLE);
          callcamera2.setVisibility(View.GONE);
          cameraSwitchButton.setVisibility(View.VISIBLE);
          break;
        case 1://对方关闭了视频通话
          showBackgroundImange(true);
          callcamera.setImageResource(R.drawable.ic_call_camera);
          callcamera.setColorFilter(CallActivity.getInstance().getColor(R.color.white_));
          callcamera2.setVisibility(View.GONE);
          cameraSwitchButton.setVisibility(View.GONE);
          break;
        case 4:
          Changeaudiovideodialog();
          break;
        case 6:
          Changeaudiovideodialog();
          break;
        case 9:
          toggleSpeakerButton.setVisibility(View.GONE);
          break;
        case 10:
          toggleSpeakerButton.setVisibility(View.VISIBLE);
          break;
        case 13:
          toggleSpeakerButton.setImageResource(R.drawable.call_speaker_off);
          break;
        case 14:
          toggleSpeakerButton.setImageResource(R.drawable.call_speaker_on);
          break;
        case 15:
          toggleSpeakerButton.setImageResource(R.drawable.call_headphones);
          break;
        case 16:
          toggleSpeakerButton.setImageResource(R.drawable.call_bluetooth);
          break;
        case 8:
          Changeaudiovideodialog();
          break;
        case 11:
          // Formats the peer's showName into the notice text. showName is null if the contact
          // lookup in onStart failed.
          tvCallToggleMic.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_microphone,showName));
          tvCallToggleMic.setVisibility(View.VISIBLE);
          mDrawable = ImageUtils.getDrawable(CallActivity.getInstance(), R.color.white_,R.drawable.call_mute_on);
          // 设置大小
          mDrawable.setBounds(0,0,40,40);
          tvCallToggleMic.setCompoundDrawables(mDrawable, null, null, null);
          tvCallToggleMic.setCompoundDrawablePadding(10);
          break;
        case 12:
          tvCallToggleMic.setVisibility(View.GONE);
          break;
        case 17:
          tvCallToggleVideo.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.turn_off_the_video,showName));
          tvCallToggleVideo.setVisibility(View.VISIBLE);
          mDrawable = ImageUtils.getDrawable(CallActivity.getInstance(), R.color.white_,R.drawable.ic_call_cameraoff);
          // 设置大小
          mDrawable.setBounds(0,0,40,40);
          tvCallToggleVideo.setCompoundDrawables(mDrawable, null, null, null);
          tvCallToggleVideo.setCompoundDrawablePadding(10);
          break;
        case 18:
          tvCallToggleVideo.setVisibility(View.GONE);
          break;
      }

    }
  };


  /**
   * Writes to the platform log under TAG.
   */
  private void log(String msg) {
    Log.d(TAG, msg);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreateView.
    EventBusHelper.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void PhoneReceiver(PhoneEvent event) {
    if (event == null) {
      return;
    }
    // Events with an empty state are ignored. Only the exact string OFFHOOK hangs up, and it
    // disables the hang-up button in the same way as a tap.
    if(TextUtils.isEmpty(event.getState())) return;
    if (event.getState().equals("OFFHOOK")) {
      disconnectButton.setEnabled(false);
      callEvents.onCallHangUp();
    }
  }


}
