/*
 * Shows the camera's settings and sends changes to the device. When loading starts, CommandUtil
 * fetches the current settings into mSettingDeviceModel. WzhLoadUi shows its load view inside
 * flSdContent until loadDataFinish, and initSuccess then reveals the scroll view and fills each
 * row from the model. Row taps are dispatched by id. Most of them pass a SettingType and a list of
 * options to mISettingOperator, which on success hands back the chosen value for the row's text.
 * Renaming the Wi-Fi, changing its password, factory reset and card format each send their own
 * command, then open HomeActivity and finish this screen.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetec.util.ProfileItem;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.motioncamera.interfacew.INormalDialogListener;
import com.evratix.thinksnsplus.motioncamera.lycamera.BaseActivity;
import com.evratix.thinksnsplus.motioncamera.model.SettingDeviceModel;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhSystemUtil;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.SettingType;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.IDeviceMsgListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingDeviceListener;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingOperator;
import com.evratix.thinksnsplus.motioncamera.util.command.commandInterface.ISettingOperatorImpl;
import com.evratix.thinksnsplus.motioncamera.view.WzhItemEnterView;
import com.evratix.thinksnsplus.motioncamera.view.WzhLoadPagerView;
import com.evratix.thinksnsplus.motioncamera.view.WzhLoadUi;

import java.util.List;

/**
 * 相机设置界面
 */
public class SettingDeviceActivity extends BaseActivity implements WzhLoadUi.ILoadUiListener {

  @BindView(R.id.fl_sd_content)
  public FrameLayout flSdContent;
  @BindView(R.id.wie_camera_resolution)
  public WzhItemEnterView wieCameraResolution;
  @BindView(R.id.wie_picture_recording)
  public WzhItemEnterView wiePictureRecording;
  @BindView(R.id.wie_wdr)
  public WzhItemEnterView wieWdr;
  @BindView(R.id.wie_resolution)
  public WzhItemEnterView wieResolution;
  @BindView(R.id.wie_tape)
  public WzhItemEnterView wieTape;
  @BindView(R.id.wie_date_label)
  public WzhItemEnterView wieDateLabel;
  @BindView(R.id.wie_exposure_compensation)
  public WzhItemEnterView wieExposureCompensation;
  @BindView(R.id.wie_white_balance)
  public WzhItemEnterView wieWhiteBalance;
  @BindView(R.id.wie_camera_name)
  public WzhItemEnterView wieCameraName;
  @BindView(R.id.wie_camera_pwd)
  public WzhItemEnterView wieCameraPwd;
  @BindView(R.id.wie_memory_status)
  public WzhItemEnterView wieMemoryStatus;
  @BindView(R.id.wie_memory_space)
  public WzhItemEnterView wieMemorySpace;
  @BindView(R.id.wie_fw_version)
  public WzhItemEnterView wieFwVersion;
  @BindView(R.id.wie_move)
  public WzhItemEnterView wieMove;
  @BindView(R.id.wie_app_version)
  public WzhItemEnterView wieAppVersion;
  @BindView(R.id.wie_collision)
  public WzhItemEnterView wieCollision;
  @BindView(R.id.wie_auto_rec)
  public WzhItemEnterView wieAutoRec;
  @BindView(R.id.wie_close_camera)
  public WzhItemEnterView wieCloseCamera;
  @BindView(R.id.wie_back_setting)
  public WzhItemEnterView wieBackSetting;
  @BindView(R.id.wie_language)
  public WzhItemEnterView wieLanguage;
  @BindView(R.id.wie_tv_format)
  public WzhItemEnterView wieTvFormat;
  @BindView(R.id.wie_memory_format)
  public WzhItemEnterView wieMemoryFormat;
  @BindView(R.id.nv_sd_content)
  public NestedScrollView nvSdContent;

  /**
   * Loader that wraps flSdContent. It is created in initData and used by the fetch callbacks to
   * end loading.
   */
  public WzhLoadUi mWzhLoadUi;
  /**
   * Sends single setting commands for the select methods and reports the chosen value back through
   * ISendSuccess.
   */
  public ISettingOperator mISettingOperator;
  /**
   * Stays null until the settings fetch succeeds. setDeviceSetting, selectMovieResolution and the
   * Wi-Fi name and password callbacks read or write it.
   */
  public SettingDeviceModel mSettingDeviceModel;

  @Override
  public int viewId() {
    return R.layout.activity_setting_device;
  }

  @Override
  public void initTitleBar() {
    tvBaseCenterTitle.setText("相机设置");
  }

  @Override
  public void initData() {
    // The settings rows stay hidden until initSuccess, so empty rows are never shown while
    // loading.
    nvSdContent.setVisibility(View.GONE);
    mISettingOperator = new ISettingOperatorImpl(this);
    mWzhLoadUi = new WzhLoadUi(this);
    // Registers this activity as the listener for the load view it attaches to flSdContent.
    mWzhLoadUi.addLoadView(flSdContent, this);
  }

  @Override
  public void loadData() {
    //开始加载数据
    getSettingStatus();
  }

  @Override
  public WzhLoadPagerView.LoadTaskResult loadResult() {
    //检查加载情况
    return mWzhLoadUi.checkLoadData(mSettingDeviceModel);
  }

  @Override
  public void initSuccess() {
    nvSdContent.setVisibility(View.VISIBLE);
    // Runs after the model has loaded, which setDeviceSetting needs because it reads every value
    // from the model.
    setDeviceSetting();
  }

  @Override
  @OnClick({
          2131298575, 2131298574, 2131298578, 2131298576, 2131298566, 2131298563, 2131298579, 2131298567,
          2131298561, 2131298562, 2131298570, 2131298573, 2131298565, 2131298559, 2131298564, 2131298569,
          2131298577, 2131298560
  })
  public void onClick(View view) {
    // Dispatches on the tapped row's id. Rows bound only for display, such as wieMemoryStatus,
    // wieMemorySpace or wieWhiteBalance, have no case and fall through to default.
    switch (view.getId()) {
      case R.id.wie_camera_resolution:
        selectCaptureResolution();
        break;
      case R.id.wie_picture_recording:
        selectLoopMovie();
        break;
      case R.id.wie_wdr:
        selectWdr();
        break;
      case R.id.wie_resolution:
        selectMovieResolution();
        break;
      case R.id.wie_tape:
        selectAudio();
        break;
      case R.id.wie_date_label:
        selectDateSign();
        break;
      case R.id.wie_exposure_compensation:
        selectMovieEv();
        break;
      case R.id.wie_camera_name:
        updateWifiName();
        break;
      case R.id.wie_camera_pwd:
        updateWifiPwd();
        break;
      case R.id.wie_collision:
        selectSensor();
        break;
      case R.id.wie_auto_rec:
        selectAutoRec();
        break;
      case R.id.wie_close_camera:
        selectPowerOff();
        break;
      case R.id.wie_back_setting:
        showBackSettingDialog();
        break;
      case R.id.wie_language:
        selectLanguage();
        break;
      case R.id.wie_tv_format:
        selectTvFormat();
        break;
      case R.id.wie_memory_format:
        showMemoryFormatDialog();
        break;
      default:
        break;
    }
  }

  /**
   * 获取相机当前状态
   */
  private void getSettingStatus() {
    // Both callbacks call loadDataFinish, so the load view is told loading ended whether or not
    // the fetch succeeded.
    CommandUtil.getDeviceSetting(new ISettingDeviceListener() {
      @Override
      public void onSetting(SettingDeviceModel settingDeviceModel) {
        // Stores the result before loadDataFinish, so that loadResult sees a non-null model.
        mSettingDeviceModel = settingDeviceModel;
        mWzhLoadUi.loadDataFinish();
      }

      @Override
      public void onSettingFail() {
        mWzhLoadUi.loadDataFinish();
        // On failure the screen closes instead of showing rows with no data.
        finish();
      }
    });
  }

  /**
   * 将相机状态数据显示到界面
   */
  private void setDeviceSetting() {
    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    // Keeps the SSID minus its first and last characters, so "\"Cam01\"" becomes Cam01. The name
    // comes from the phone's current Wi-Fi connection, not from the device reply.
    mSettingDeviceModel.setWifiName(wifiInfo.getSSID().subSequence(1, wifiInfo.getSSID().length() - 1).toString());
    //相机设置
    wieCameraResolution.setTvContent(mSettingDeviceModel.getCaptureSize());
    wieResolution.setTvContent(mSettingDeviceModel.getMovieRecSize());
    wiePictureRecording.setTvContent(mSettingDeviceModel.getCyclicRec());
    wieWdr.setTvContent(mSettingDeviceModel.getMovieHdr());
    wieTape.setTvContent(mSettingDeviceModel.getMovieAudio());
    wieDateLabel.setTvContent(mSettingDeviceModel.getDateSign());
    wieExposureCompensation.setTvContent(mSettingDeviceModel.getMovieEv());
    wieCameraName.setTvContent(mSettingDeviceModel.getWifiName());
    wieMemoryStatus.setTvContent(mSettingDeviceModel.getSdStatus());
    wieMemorySpace.setTvContent(mSettingDeviceModel.getSdMemory());
    wieFwVersion.setTvContent(mSettingDeviceModel.getDeviceVersion());
    // The app version comes from this app's own package info, prefixed with v, for example v1.2.0.
    wieAppVersion.setTvContent("v" + WzhSystemUtil.getVersionName(this));
    wieCollision.setTvContent(mSettingDeviceModel.getSensorSens());
    wieAutoRec.setTvContent(mSettingDeviceModel.getAutoRec());
    wieCloseCamera.setTvContent(mSettingDeviceModel.getAutoPowerOff());
    wieLanguage.setTvContent(mSettingDeviceModel.getLanguage());
    wieTvFormat.setTvContent(mSettingDeviceModel.getTvFormat());
  }

  /**
   * 选择拍照分辨率
   */
  private void selectCaptureResolution() {
    // The arguments are the setting type, the options offered, the message used when the setting
    // can't be chosen, and a callback that receives the picked value. Here the options are a fixed
    // list from ProfileItem.
    mISettingOperator.sendSettingCommand(SettingType.CAPTURE_RESOLUTIONS, ProfileItem.photoResolutions,
            "无法选择拍照分辨率",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieCameraResolution.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择录影分辨率
   */
  private void selectMovieResolution() {
    // Unlike the other select methods, the movie resolution options come from the loaded model
    // rather than a fixed ProfileItem list, so this needs the fetch to have succeeded.
    List<String> movieResolutionList = mSettingDeviceModel.getMovieResolutions();
    mISettingOperator.sendSettingCommand(SettingType.MOVIE_RESOLUTIONS, movieResolutionList,
            "无法选择录影分辨率",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieResolution.setTvContent(setValue);
              }
            });
  }

  /**
   * 循环录像
   */
  private void selectLoopMovie() {
    // Each of these select methods differs only in its SettingType, option list, message and the
    // row its callback updates.
    mISettingOperator.sendSettingCommand(SettingType.MOVIE_CYCLIC_REC, ProfileItem.loopMovieValues,
            "无法选择循环录像", new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wiePictureRecording.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择wdr
   */
  private void selectWdr() {
    // The WDR, audio, date label and auto-record settings each use a different ProfileItem on/off
    // list.
    mISettingOperator.sendSettingCommand(SettingType.MOVIE_WDR, ProfileItem.offOnValues3,
            "无法选择WDR",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieWdr.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择录音
   */
  private void selectAudio() {
    mISettingOperator.sendSettingCommand(SettingType.MOVIE_AUDIO, ProfileItem.offOnValues6,
            "无法选择录音",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieTape.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择日期标签
   */
  private void selectDateSign() {
    mISettingOperator.sendSettingCommand(SettingType.DATA_SIGN, ProfileItem.offOnValues7,
            "无法选择日期标签",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieDateLabel.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择曝光补偿
   */
  private void selectMovieEv() {
    mISettingOperator.sendSettingCommand(SettingType.MOVIE_EV, ProfileItem.movieEvValues,
            "无法选择曝光补偿",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieExposureCompensation.setTvContent(setValue);
              }
            });
  }

  /**
   * 修改wifi名称
   */
  private void updateWifiName() {
    AlertDialog.Builder editWifiNameDialog = new AlertDialog.Builder(this);
    editWifiNameDialog.setTitle("修改wifi名称");
    // The dialog body is inflated from dialog_edit_view, and its et_dialog field receives the
    // typed name.
    View editView = WzhUiUtil.getContentView(this, R.layout.dialog_edit_view);
    editWifiNameDialog.setView(editView);
    final EditText etNewName = editView.findViewById(R.id.et_dialog);
    etNewName.setHint("请输入wifi名称");
    editWifiNameDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The entered text is trimmed first, so input made only of spaces counts as empty.
        final String newName = WzhAppUtil.getTextTrimContent(etNewName);
        // With empty input the toast shows and no command is sent. The dialog still dismisses, as
        // AlertDialog button clicks do by default.
        if (TextUtils.isEmpty(newName)) {
          WzhUiUtil.showToast("请输入wifi名称");
          return;
        }
        CommandUtil.setNewWifiName(newName, new IDeviceMsgListener() {
          @Override
          public void onSettingSuccess() {
            // The model and row are updated and then the app returns to HomeActivity, since the
            // phone has to reconnect to the renamed camera.
            mSettingDeviceModel.setWifiName(newName);
            wieCameraName.setTvContent(newName);
            WzhUiUtil.showToast("相机名称已修改,请重新连接相机");
            //返回到开始界面
            WzhAppUtil.startActivity(SettingDeviceActivity.this, HomeActivity.class);
            finish();
          }
        });
      }
    });
    // The negative button does nothing beyond the default dismiss.
    editWifiNameDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    editWifiNameDialog.show();
  }

  /**
   * 修改wifi密码
   */
  private void updateWifiPwd() {
    AlertDialog.Builder editWifiPwdDialog = new AlertDialog.Builder(this);
    editWifiPwdDialog.setTitle("修改wifi密码");
    View editView = WzhUiUtil.getContentView(this, R.layout.dialog_edit_view);
    editWifiPwdDialog.setView(editView);
    // This reuses the same edit layout. The field keeps the name etNewName but holds the password
    // here.
    final EditText etNewName = editView.findViewById(R.id.et_dialog);
    etNewName.setHint("请输入wifi密码");
    editWifiPwdDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        final String newPwd = WzhAppUtil.getTextTrimContent(etNewName);
        if (TextUtils.isEmpty(newPwd)) {
          WzhUiUtil.showToast("请输入wifi密码");
          return;
        }
        CommandUtil.setNewWifiPwd(newPwd, new IDeviceMsgListener() {
          @Override
          public void onSettingSuccess() {
            // Only the model keeps the new password, and no row shows it. The screen then returns
            // to HomeActivity for reconnection.
            mSettingDeviceModel.setWifiPwd(newPwd);
            WzhUiUtil.showToast("相机密码已修改,请重新连接相机");
            //返回到开始界面
            WzhAppUtil.startActivity(SettingDeviceActivity.this, HomeActivity.class);
            finish();
              }
            });
      }
    });
    editWifiPwdDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    editWifiPwdDialog.show();
  }

  /**
   * 选择碰撞感应敏感度
   */
  private void selectSensor() {
    // The collision sensitivity options come from the sensorSensitivityValues list.
    mISettingOperator.sendSettingCommand(SettingType.SENSOR_SEN, ProfileItem.sensorSensitivityValues,
            "无法选择碰撞感应敏感度",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieCollision.setTvContent(setValue);
              }
            });
  }

  /**
   * 自动录影
   */
  private void selectAutoRec() {
    mISettingOperator.sendSettingCommand(SettingType.AUTO_REC, ProfileItem.offOnValues9,
            "无法选择自动录影",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieAutoRec.setTvContent(setValue);
              }
            });
  }

  /**
   * 相机自动关机
   */
  private void selectPowerOff() {
    // Auto power-off uses powerOffValues, and on success the close camera row shows the chosen
    // value.
    mISettingOperator.sendSettingCommand(SettingType.POWER_OFF, ProfileItem.powerOffValues,
            "无法选择定时关机",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieCloseCamera.setTvContent(setValue);
              }
            });
  }

  /**
   * 恢复出厂设置确认框
   */
  private void showBackSettingDialog() {
    // Nothing is sent until the user confirms. onCancel leaves the settings untouched.
    WzhDialogUtil.showNormalDialog(this, "恢复出厂设置", "是否恢复出厂设置?",
            new INormalDialogListener() {
              @Override
              public void onOk() {
                // The activity is passed as the context for the reset command. On success it shows
                // a toast and goes back to HomeActivity, closing this screen.
                CommandUtil.sendSysDev(SettingDeviceActivity.this,
                        new IDeviceMsgListener() {
                          @Override
                          public void onSettingSuccess() {
                            WzhUiUtil.showToast("相机已恢复出厂设置");
                            //返回到开始界面
                            WzhAppUtil.startActivity(SettingDeviceActivity.this, HomeActivity.class);
                            finish();
                  }
                });
              }

              @Override
              public void onCancel() {

          }
        });
  }

  /**
   * 选择语言
   */
  private void selectLanguage() {
    // Language options come from the fixed languageValues list, not from the device.
    mISettingOperator.sendSettingCommand(SettingType.LANGUAGE, ProfileItem.languageValues,
            "无法选择语言",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieLanguage.setTvContent(setValue);
              }
            });
  }

  /**
   * 选择tv格式
   */
  private void selectTvFormat() {
    // TV output format uses tvFormatValues, and the chosen value replaces the wieTvFormat row
    // text.
    mISettingOperator.sendSettingCommand(SettingType.TV_FORMAT, ProfileItem.tvFormatValues,
            "无法选择tv输出格式",
            new ISettingOperator.ISendSuccess() {
              @Override
              public void sendSuccess(String setValue) {
                wieTvFormat.setTvContent(setValue);
              }
            });
  }

  /**
   * 格式化存储卡确认框
   */
  private void showMemoryFormatDialog() {
    // Formatting goes through the same confirm-then-send pattern as factory reset.
    WzhDialogUtil.showNormalDialog(this, "格式化", "是否格式化该相机?",
            new INormalDialogListener() {
              @Override
              public void onOk() {
                //发送数据去格式化
                CommandUtil.sendMemoryFormat(SettingDeviceActivity.this, new IDeviceMsgListener() {
                  @Override
                  public void onSettingSuccess() {
                    WzhUiUtil.showToast("sd卡已被格式化");
                    //返回到开始界面
                    WzhAppUtil.startActivity(SettingDeviceActivity.this, HomeActivity.class);
                    finish();
                  }
          });
        }

        @Override
        public void onCancel() {

        }
      });
  }
}
