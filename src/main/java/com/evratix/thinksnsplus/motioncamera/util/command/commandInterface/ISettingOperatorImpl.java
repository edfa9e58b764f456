/*
 * Lets the user pick one camera setting value from a bottom dialog and sends it to the device.
 * sendSettingCommand passes the list to selectSetting, which shows the dialog, or a toast when the
 * list is empty. A tap shows a wait dialog and passes the tapped index to the switch, which calls
 * the CommandUtil setter for that SettingType. When that setter's IDeviceMsgListener fires,
 * sendSuccess hides the wait dialog and gives the caller the chosen item's text. The stored
 * Activity hosts both the bottom dialog and the wait dialog.
 */
package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import android.app.Activity;
import android.text.TextUtils;

import com.evratix.thinksnsplus.motioncamera.WzhDialogUtil;
import com.evratix.thinksnsplus.motioncamera.util.IBottomTypeDialogListener;
import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.CommandUtil;
import com.evratix.thinksnsplus.motioncamera.util.command.SettingType;
import com.evratix.thinksnsplus.motioncamera.view.WzhWaitDialog;

import java.util.List;

public class ISettingOperatorImpl implements ISettingOperator {
    /**
     * Host Activity for the bottom dialog and the wait dialog; it is set once in the constructor.
     */
    public Activity mActivity;

    public ISettingOperatorImpl(Activity activity) {
        super();
        this.mActivity = activity;
    }

    /**
     * Shows the choices only when the list is non-null and non-empty. Otherwise it shows noDataTip
     * as a toast, or does nothing when the tip is empty, so no command is ever sent.
     */
    private void selectSetting(List<String> items, String noDataTip, ISettingOperatorImpl.ISendCommand iSendCommand) {
        if (items != null && items.size() > 0) {
            WzhDialogUtil.showBottomTypeDialog(mActivity, items, new IBottomTypeDialogListener() {
                @Override
                public void onTypeItemClick(int position) {
                    // The wait dialog goes up before the command is sent and is hidden only in
                    // sendSuccess.
                    WzhWaitDialog.showDialog(mActivity);
                    if (iSendCommand != null) {
                        iSendCommand.sendCommand(position);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(noDataTip)) {
                WzhUiUtil.showToast(noDataTip);
            }
        }
    }

    /**
     * Hides the wait dialog first, so it is dismissed even when no listener was given.
     */
    private void sendSuccess(ISettingOperator.ISendSuccess listener, String value) {
        WzhWaitDialog.hideDialog();
        if (listener == null) {
            return;
        }
        listener.sendSuccess(value);
    }

    /**
     * The tapped index goes unchanged to the setter picked by settingType, and the success value
     * is the text at that index. For example, with items ["A","B","C"] and MOVIE_EV, a tap on the
     * second row calls CommandUtil.setMovieEv(1, ...), and on success iSendSuccess receives "B".
     */
    @Override
    public void sendSettingCommand(final SettingType settingType, final List<String> items, String noDataTip,
                                   final ISettingOperator.ISendSuccess iSendSuccess) {
        selectSetting(items, noDataTip, new ISendCommand() {
            @Override
            public void sendCommand(final int position) {
                switch (settingType) {
                    case MOVIE_RESOLUTIONS:
                        CommandUtil.setMovieResolutions(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                // The item is read when the device confirms, not when the user
                                // taps, so the caller's list must still hold this index then.
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case CAPTURE_RESOLUTIONS:
                        CommandUtil.setCaptureResolutions(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case MOVIE_WDR:
                        CommandUtil.setMovieWDR(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case MOVIE_CYCLIC_REC:
                        CommandUtil.setMovieCyclicRec(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case MOVIE_AUDIO:
                        CommandUtil.setMovieAudio(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case DATA_SIGN:
                        CommandUtil.setShowDataSign(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case MOVIE_EV:
                        CommandUtil.setMovieEv(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case SENSOR_SEN:
                        CommandUtil.setMovieSensorSen(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case AUTO_REC:
                        CommandUtil.setAutoRec(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case POWER_OFF:
                        CommandUtil.setAutoPowerOff(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case LANGUAGE:
                        CommandUtil.setLanguage(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    case TV_FORMAT:
                        CommandUtil.setTvFormat(position, new IDeviceMsgListener() {
                            @Override
                            public void onSettingSuccess() {
                                sendSuccess(iSendSuccess, items.get(position));
                            }
                        });
                        break;
                    // Any other SettingType sends no command and calls no listener.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Links a tap in the dialog to the per-type switch in sendSettingCommand, carrying the tapped
     * row index.
     */
    public interface ISendCommand {
        void sendCommand(int position);
    }
}
