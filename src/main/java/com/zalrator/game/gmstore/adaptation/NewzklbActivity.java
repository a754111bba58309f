/*
 * Shows a gift store screen with four tabs, numbered 1 to 4 in currentTab. Each tab's page is
 * inflated once and swapped into sp_p_layout_bg, and a tab click asks Biz for that tab's data. The
 * activity itself is the listener for those requests, and its callbacks fill the page and set the
 * shared reward box button gm_mflb_right. Purchases build an ELPayInfo and go to
 * ELSdkManager.paygift, and a "paysuccess" string on EventBus reloads tabs 1 to 3. Tab 4 runs a
 * timed tap round driven by roundState, a TimeTaskHelp timer and a chain of popups.
 */
package com.zalrator.game.gmstore.adaptation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrator.game.frame.ELSdkManager;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.frame.UserConnectManage;
import com.zalrator.game.gmstore.adapter.GifAdapter;
import com.zalrator.game.gmstore.adapter.LimitTimePortraAdapter;
import com.zalrator.game.gmstore.adapter.SponseGifAdapter;
import com.zalrator.game.gmstore.adapter.SponseItemAdapter;
import com.zalrator.game.gmstore.adapter.SponsorshipWxdcGridApater;
import com.zalrator.game.gmstore.adapter.XglbAdapter;
import com.zalrator.game.gmstore.bean.GiftBean;
import com.zalrator.game.gmstore.bean.LimitTimeData;
import com.zalrator.game.gmstore.bean.SponseGiftBean;
import com.zalrator.game.gmstore.bean.ZanZuBean;
import com.zalrator.game.gmstore.biz.Biz;
import com.zalrator.game.gmstore.dao.WxdcGridItemBean;
import com.zalrator.game.gmstore.dao.XglbBean;
import com.zalrator.game.gmstore.listener.SponsorshipWxscData;
import com.zalrator.game.gmstore.listener.XglbListener;
import com.zalrator.game.gmstore.listener.xslbListener;
import com.zalrator.game.gmstore.listener.zzbListener;
import com.zalrator.game.gmstore.utils.AnimationUtil;
import com.zalrator.game.gmstore.utils.DensityTool;
import com.zalrator.game.gmstore.utils.TimeTaskHelp;
import com.zalrator.game.gmstore.view.CustomGridView;
import com.zalrator.game.gmstore.view.WxscPopDownReward;
import com.zalrator.game.gmstore.view.WxscPopDownTimer;
import com.zalrator.game.gmstore.view.WxscPopObtainOnclicknub;
import com.zalrator.game.interfaces.DkwThreadCallback;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.utils.CustomPopupWindow;
import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.ResourceIdUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements every listener it needs, so "this" is handed to Biz, the popups and the
 * timer, and their callbacks write into the fields below.
 */
public class NewzklbActivity extends Activity implements View.OnClickListener, xslbListener, TimeTaskHelp.OnTimeChangeListener, zzbListener, XglbListener, SponsorshipWxscData, WxscPopObtainOnclicknub.WxscPopObtainListener {
    private RelativeLayout btn_xslib, btn_zzlb, btn_xglb,btn_wxdc;
    /**
     * The four page roots are inflated with no parent and kept for the activity's life. Switching
     * tabs only detaches and reattaches them, so the child view fields found inside them stay
     * valid.
     */
    private View rootXSLB_View, rootZZLB_View, rootXGLB_VIEW,rootWXSC_VIEW;
    private RelativeLayout root_layout;
    private FrameLayout sp_p_layout_bg;
    private ImageView port_gm_store_close;
    private ImageView zklb_title_bg, zklb_title_bg_xglb, zklb_title_bg_zzlb,wxsc_title_bg_xglb;
    private TextView xslb_fu_title, zzlb_fu_title, xglb_fu_title,wxsc_fu_title;
    private TextView xslb_intro, zzlb_intro, xglb_intro, wxsc_info;
    private ListView xglb_list;
    private GridView xslb_grid;
    private GridView zzlb_grid;
    private ProgressBar  update_progress;
    private RelativeLayout zzlb_title_rlayout;
    private Button zzlb_buton_isbuy;
    /**
     * 1 is xslb, 2 is zzlb, 3 is xglb and 4 is wxdc. The box button reads it to choose a free gift
     * type, and onGetMessage reads it to choose which data to reload.
     */
    private int currentTab = 1;
    /**
     * Set true only by onSuccessZZLB when the end time has passed and the first item is not
     * received. It makes the zzlb button take the claim path instead of paying.
     */
    private boolean zzlbFreeClaim = false;
    XglbAdapter mxglbAdapter;
    /**
     * Holds the last stored free gift answer and is shared by all four tabs. initData reads its
     * title, so it must be assigned before the popup builds its content.
     */
    private GiftBean freeGiftBean;
    private CustomPopupWindow sponsePopupWindow;
    CustomPopupWindow giftPopupWindow;
    private ImageView gm_mflb_right;
    LimitTimePortraAdapter limitedTimePackageAdapter;
    private SponseGiftBean sponseGiftBean;
    /**
     * Holds the view of the most recent onClick and anchors every popup. Popups opened from grid
     * taps or timer callbacks reuse whatever view was clicked last.
     */
    View showView;
    /**
     * Assigned only in onSuccessZZLB. The buy, claim and pay-info paths read it, so they need a
     * zzlb load to have happened first.
     */
    ZanZuBean mZZData;
    SponseItemAdapter sponseItemAdapter;

    WxscPopObtainOnclicknub mWxscPopObtain;
    /**
     * Copied from each wxdc load.
     */
    private int max_click;
    SponsorshipWxdcGridApater spWxdcAdapter;
    private TextView text_wxsc_count;
    private ImageView gm_store_wxsc_lj_logo;
    private ImageView img_wxsc_add_count;
    private TimeTaskHelp timeTaskHelp;
    /**
     * Stays 0 until the first wxdc load. The obtain and reward popups receive this value.
     */
    private int activity_id;
    /**
     * Only the countdown popup is kept in a field, which lets onDestroy dismiss it.
     */
    WxscPopDownTimer pop;
    WxscPopDownReward mWxscPopReward;
    /**
     * Counts the hits in the current round and also serves as the progress value. onTimeChange
     * resets it to 0 after passing it to the reward popup.
     */
    int doubleHit = 0;
    /**
     * Server click count from the last wxdc load. It decides whether the confirm popup starts a
     * round or opens the obtain popup.
     */
    int click_num = 0;
    /**
     * Id of the last tappable grid item that was hit, passed to the reward popup at round end.
     */
    int click_id;
    CustomPopupWindow wxdcPopwindow;
    CustomGridView wxsc_grid;
    /**
     * A no-arg Handler binds to the looper of the thread that builds the activity.
     * onSuccessWxscData calls handleMessage directly, though, so the body runs at once on the
     * caller's thread and never goes through the queue.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 carries a WxdcGridItemBean.DataBean from onSuccessWxscData. Other codes
            // are ignored.
            if (msg.what == 1) {
                final WxdcGridItemBean.DataBean wxdcData = (WxdcGridItemBean.DataBean) msg.obj;
                // A hasgift of 0 greys the box and disables it, and any other value enables it.
                // The other tabs' loads apply the same rule to the same button.
                if (wxdcData.getHasgift() == 0) {
                    gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
                    gm_mflb_right.setClickable(false);
                } else {
                    gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box3"));
                    gm_mflb_right.setClickable(true);
                }
                // A new adapter is built on each load over getShow(). The touch listener below
                // captures the same final wxdcData, so tap positions index the list the grid is
                // showing.
                spWxdcAdapter = new SponsorshipWxdcGridApater(NewzklbActivity.this, wxdcData.getShow());
                wxsc_grid.setAdapter(spWxdcAdapter);
                max_click = wxdcData.getMax_click();
                // The bar's maximum is fixed at 100, and each hit adds 1. ProgressBar clamps
                // higher values, so 120 hits still draw a full bar while doubleHit holds 120.
                update_progress.setMax(100);
                click_num = wxdcData.getClick_num();
                activity_id = wxdcData.getActivity_id();
                text_wxsc_count.setText(wxdcData.getClick_num() + "");
                // Each load replaces the previous touch listener, which drops its captured data.
                wxsc_grid.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // roundState: 0 idle, 2 countdown popup open, 3 hit round running, 1
                        // round over with the reward popup open. Only state 3 plays the tap
                        // animation.
                        if (roundState == 3) {
                            isAnimation = true;
                        } else {
                            isAnimation = false;
                        }
                        // trackTouch runs for every event, before the position check. That is
                        // where AnimationUtil updates the down and up positions that are read
                        // next.
                        AnimationUtil.trackTouch(v, event, gm_store_wxsc_lj_logo, NewzklbActivity.this, isAnimation);
                        // A tap counts only when AnimationUtil saw the press and the release on
                        // the same grid child. That position indexes getShow(), so it must be
                        // below the list's size.
                        if (AnimationUtil.downChildPosition == AnimationUtil.upChildPosition) {
                            // Only items whose getClick() is 1 react, and other items are ignored
                            // in every state.
                            if (wxdcData.getShow().get(AnimationUtil.downChildPosition).getClick() == 1) {
                                click_id = wxdcData.getShow().get(AnimationUtil.downChildPosition).getId();
                                // In state 0 a tap opens the confirm popup. States 1 and 2 ignore
                                // the tap, so no hits are counted during the countdown or while
                                // the reward is shown.
                                if (roundState == 0) {
                                    showSponseWxsc();
                                } else if (roundState == 3) {
                                    doubleHit = doubleHit + 1;
                                    gm_store_wxsc_lj_logo.setVisibility(View.VISIBLE);
                                    update_progress.setProgress(doubleHit);
                                }

                            }
                        }
                        // Returning true consumes every touch event, so the grid's own item click
                        // handling never sees them.
                        return true;
                    }
                });

            }
        }
    };
    /**
     * Starts idle. The confirm popup's buttons, the countdown callback, onTimeChange and the
     * reward close callback change it.
     */
    int roundState = 0;
    boolean isAnimation = false;
    /**
     * "error" after a failed wxdc load, "success" again after the next good one. While it is
     * "error", the add-count button only shows the toast.
     */
    String wxdcLoadResult = "success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initCreate, because initCreate looks up views in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdUtil.getLayoutId(this, "activity_newzklb"));
        initCreate();
        root_layout = findViewById(ResourceIdUtil.getViewId(this,
                "root_layout"));
        // post defers the resize until the view is attached and has RelativeLayout params. Width
        // example: a 1080 px screen is over 720, so 1080 - 250 = 830; a 720 px screen gives 720 -
        // 150 = 570.
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) root_layout.getLayoutParams();
                if (DensityTool.getScreenWidth(NewzklbActivity.this) > 720) {
                    reParams.width = DensityTool.getScreenWidth(NewzklbActivity.this) - 250;
                } else {
                    reParams.width = DensityTool.getScreenWidth(NewzklbActivity.this) - 150;
                }
                // Height example: 2340 gives 1170 + 450 = 1620; 1920 gives 960 + 350 = 1310; 1280
                // gives 640 + 150 = 790.
                if (DensityTool.getScreenHeight(NewzklbActivity.this) > 2100) {
                    reParams.height = DensityTool.getScreenHeight(NewzklbActivity.this) / 2+450;
                } else if (DensityTool.getScreenHeight(NewzklbActivity.this) > 1600) {
                    reParams.height = DensityTool.getScreenHeight(NewzklbActivity.this) / 2+350;
                } else {
                    reParams.height = DensityTool.getScreenHeight(NewzklbActivity.this) / 2 + 150;
                }
                root_layout.setLayoutParams(reParams);
            }
        });
        // The timer is created after initCreate. Its listener is this activity, so onTimeChange
        // drives the end of each tap round.
        timeTaskHelp = new TimeTaskHelp();
        timeTaskHelp.setOnTimeChangeListener(this);
        // onGetMessage receives "paysuccess" from ELSdkManager.paygift.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops a late "paysuccess" from starting reloads while the activity
        // is torn down.
        EventBus.getDefault().unregister(this);
        // A countdown or hit round still running would open its popup on the closed screen.
        if (pop != null) {
            pop.dismiss();
        }
        // Stopping the timer keeps a pending "5" tick from building and showing the reward popup
        // after the screen is gone.
        timeTaskHelp.stop();
        super.onDestroy();
    }

    /**
     * Static entry point: it starts this screen from any activity with an explicit intent and no
     * extras.
     */
    public static void ToActivity(Activity mAct) {
        mAct.startActivity(new Intent(mAct, NewzklbActivity.class));
    }

    /**
     * Resolves every view by name through ResourceIdUtil. Views inside the page layouts are looked
     * up on their own inflated roots, because the pages are not yet part of the activity's
     * hierarchy and the activity's findViewById would not reach them.
     */
    private void initCreate() {
        port_gm_store_close = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "port_gm_store_closetow"));
        sp_p_layout_bg = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "sp_p_layout_bg"));
        port_gm_store_close.setOnClickListener(this);
        btn_xslib = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_xslib"));
        btn_zzlb = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_zzlb"));
        btn_wxdc= findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_wxdc"));
        btn_xglb = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_xglb"));
        gm_mflb_right = findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "gm_mflb_right"));
        rootXSLB_View = LayoutInflater.from(NewzklbActivity.this).inflate(ResourceIdUtil.getLayoutId(this
                , "zklb_item_xslb_view"), null, false);
        zklb_title_bg = rootXSLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zklb_title_bg"));
        xslb_fu_title = rootXSLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xslb_fu_title"));
        xslb_intro = rootXSLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xslb_intro"));
        xslb_grid = rootXSLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xslb_grid"));
        rootZZLB_View = LayoutInflater.from(NewzklbActivity.this).inflate(ResourceIdUtil.getLayoutId(this
                , "zklb_item_zzlb_view"), null, false);
        zzlb_title_rlayout = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_title_rlayout"));
        zklb_title_bg_zzlb = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zklb_title_bg_zzlb"));
        zzlb_fu_title = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_fu_title"));
        zzlb_intro = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_intro"));
        zzlb_buton_isbuy = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_buton_isbuy"));
        zzlb_grid = rootZZLB_View.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_grid"));
        rootXGLB_VIEW = LayoutInflater.from(NewzklbActivity.this).inflate(ResourceIdUtil.getLayoutId(this
                , "zklb_item_xglb_view"), null, false);
        zklb_title_bg_xglb = rootXGLB_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "zklb_title_bg_xglb"));
        xglb_fu_title = rootXGLB_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xglb_fu_title"));
        xglb_intro = rootXGLB_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xglb_intro"));
        xglb_list = rootXGLB_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "xglb_list"));
        rootWXSC_VIEW = LayoutInflater.from(NewzklbActivity.this).inflate(ResourceIdUtil.getLayoutId(this
                , "zklb_item_wxsc_view"), null, false);
        wxsc_title_bg_xglb=rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "wxsc_title_bg_xglb"));
        update_progress = rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "update_progress"));
        wxsc_grid = rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "wxsc_grid"));
        text_wxsc_count=rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "text_wxsc_count"));
        img_wxsc_add_count=rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "img_wxsc_add_count"));
        gm_store_wxsc_lj_logo =rootWXSC_VIEW.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this, "gm_store_wxsc_lj_logo"));
        // The add-count button lives on the wxdc page but shares the activity's onClick dispatch.
        img_wxsc_add_count.setOnClickListener(this);
        // Only the xslb page is attached at start, matching the initial currentTab of 1.
        sp_p_layout_bg.addView(rootXSLB_View);
        btn_xslib.setOnClickListener(this);
        btn_zzlb.setOnClickListener(this);
        btn_wxdc.setOnClickListener(this);
        btn_xglb.setOnClickListener(this);
        gm_mflb_right.setOnClickListener(this);
        zzlb_buton_isbuy.setOnClickListener(this);
        // Each title background is sized after layout to roughly half the screen. Example: 1080
        // gives (1080 - 200) / 2 = 440; 720 is not over 720, so it gives (720 - 130) / 2 = 295.
        zklb_title_bg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) zklb_title_bg.getLayoutParams();
                if (DensityTool.getScreenWidth(NewzklbActivity.this) > 720) {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 200) / 2;
                } else {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 130) / 2;
                }

                zklb_title_bg.setLayoutParams(reParams);
            }
        });
        zklb_title_bg_zzlb.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) zklb_title_bg_zzlb.getLayoutParams();
                if (DensityTool.getScreenWidth(NewzklbActivity.this) > 720) {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 200) / 2;
                } else {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 130) / 2;
                }

                zklb_title_bg_zzlb.setLayoutParams(reParams);
            }
        });
        zklb_title_bg_xglb.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) zklb_title_bg_xglb.getLayoutParams();
                if (DensityTool.getScreenWidth(NewzklbActivity.this) > 720) {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 200) / 2;
                } else {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 130) / 2;
                }

                zklb_title_bg_xglb.setLayoutParams(reParams);
            }
        });
        wxsc_title_bg_xglb.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) wxsc_title_bg_xglb.getLayoutParams();
                if (DensityTool.getScreenWidth(NewzklbActivity.this) > 720) {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 200) / 2;
                } else {
                    reParams.width = (DensityTool.getScreenWidth(NewzklbActivity.this) - 130) / 2;
                }

                wxsc_title_bg_xglb.setLayoutParams(reParams);
            }
        });
        // The first load asks for xslb data, since that page is the one attached.
        Biz.getInstance().getXSLBData(NewzklbActivity.this, this);
    }

    @Override
    public void onClick(View view) {
        // Recorded before branching, so any popup opened in the branch anchors to the tapped view.
        showView = view;
        // Ids are compared against fresh ResourceIdUtil lookups, so the branches form an if chain
        // and not a switch.
        if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "port_gm_store_closetow")) {
            finish();
        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_xslib")) {
            // Every tab branch follows the same steps: detach the current page, set currentTab,
            // mark one button as checked and three as unchecked, attach the page and request its
            // data.
            sp_p_layout_bg.removeAllViews();
            currentTab = 1;
            btn_xslib.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_checked"));
            btn_zzlb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xglb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_wxdc.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            Biz.getInstance().getXSLBData(NewzklbActivity.this, this);
            sp_p_layout_bg.addView(rootXSLB_View);
        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_zzlb")) {
            sp_p_layout_bg.removeAllViews();
            currentTab = 2;
            btn_zzlb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_checked"));
            btn_xslib.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xglb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_wxdc.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            sp_p_layout_bg.addView(rootZZLB_View);
            Biz.getInstance().getZZLBData(NewzklbActivity.this, this);

        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_wxdc")) {
            // Tab 4 sets currentTab before detaching the old page, but the order makes no
            // difference here because both steps run synchronously.
            currentTab = 4;
            sp_p_layout_bg.removeAllViews();
            btn_zzlb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xslib.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xglb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_wxdc.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_checked"));
            sp_p_layout_bg.addView(rootWXSC_VIEW);
            Biz.getInstance().getInfinitePayActivity(NewzklbActivity.this,this);

        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "btn_xglb")) {
            currentTab = 3;
            sp_p_layout_bg.removeAllViews();
            btn_zzlb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xslib.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_wxdc.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_unchecked"));
            btn_xglb.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "port_gm_super_discount_common_button_checked"));
            sp_p_layout_bg.addView(rootXGLB_VIEW);
            // Unlike the other tabs, this request passes only the context and no listener
            // argument.
            Biz.getInstance().getPurchaseLimitActList(NewzklbActivity.this);
        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "zzlb_buton_isbuy")) {
            // Reads the first rootlist entry, so an empty rootlist throws
            // IndexOutOfBoundsException. Example: isbuy 0 with the flag false goes to payment.
            // isbuy 0 with the flag true, or isbuy 1, goes to the claim request.
            if (mZZData.getData().getRootlist().get(0).getIsbuy() == 0 && !zzlbFreeClaim) {
                ELSdkManager.getInstance().paygift(getPayinfo(mZZData.getData().getRootlist().get(0)));
            } else {
                // The claim result is shown when its answer arrives.
                requestSponseGift(new Runnable() {
                    @Override
                    public void run() {
                        if (sponseGiftBean != null && sponseGiftBean.getData() != null) {
                            showSponsePopupView(sponseGiftBean.getData().getGoodslist());
                        } else if (sponseGiftBean != null) {
                            Toast.makeText(NewzklbActivity.this, sponseGiftBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }else if(view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "img_wxsc_add_count")){
             // The field always holds a literal, so equals cannot see null here.
             if(wxdcLoadResult.equals("error")){
                 Toast.makeText(this, "活动暂未开放", Toast.LENGTH_LONG).show();
             }else{
                 // A new obtain popup is built on each tap, with this activity as its listener, so
                 // onSuccessWxscPopObtain can reload the wxdc data.
                 mWxscPopObtain=new WxscPopObtainOnclicknub(NewzklbActivity.this,activity_id,this);
                 mWxscPopObtain.showAtLocation(showView, Gravity.CENTER,0,0);
             }

        } else if (view.getId() == ResourceIdUtil.getViewId(NewzklbActivity.this, "gm_mflb_right")) {
            // The free gift type depends on the tab: 1 for tab 1, 2 for tab 2, 10 for tab 3 and 11
            // for tab 4.
            if (currentTab == 1) {
                // The popup shows when a stored answer arrives.
                requestFreeGiftData(1, new Runnable() {
                    @Override
                    public void run() {
                        // The tab 1 check also needs a non-null goods list. The other tabs check
                        // only that getData() is non-null.
                        if (freeGiftBean != null && freeGiftBean.getData().getGoodslist() != null) {
                            if (freeGiftBean.getCode() == 1000) {
                                Toast.makeText(NewzklbActivity.this, freeGiftBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                showPopupView(freeGiftBean.getData().getGoodslist());
                            }

                        } else {
                            LogUtil.log("gift数据为空");
                        }
                    }
                });


            } else if (currentTab == 2) {
                requestFreeGiftData(2, new Runnable() {
                    @Override
                    public void run() {
                        if (freeGiftBean != null && freeGiftBean.getData() != null) {

                            if (freeGiftBean.getCode() == 1000) {
                                Toast.makeText(NewzklbActivity.this, freeGiftBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                showPopupView(freeGiftBean.getData().getGoodslist());
                            }

                        } else {
                            LogUtil.log("gift数据为空");
                        }
                    }
                });

            } else if (currentTab == 3) {
                requestFreeGiftData(10, new Runnable() {
                    @Override
                    public void run() {
                        if (freeGiftBean != null && freeGiftBean.getData() != null) {

                            if (freeGiftBean.getCode() == 1000) {
                                Toast.makeText(NewzklbActivity.this, freeGiftBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                showPopupView(freeGiftBean.getData().getGoodslist());
                            }

                        } else {
                            LogUtil.log("gift数据为空");
                        }
                    }
                });
            }else if (currentTab == 4) {
                requestFreeGiftData(11, new Runnable() {
                    @Override
                    public void run() {
                        if (freeGiftBean != null && freeGiftBean.getData() != null) {

                            if (freeGiftBean.getCode() == 1000) {
                                Toast.makeText(NewzklbActivity.this, freeGiftBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                showPopupView(freeGiftBean.getData().getGoodslist());
                            }

                        } else {
                            LogUtil.log("gift数据为空");
                        }
                    }
                });
            }
        }

    }

    /**
     * Builds a full-screen popup sized from DensityTool that outside touches do not close.
     * CustomPopupWindow calls initPopupView with the inflated view, which hands the goods list to
     * initData.
     */
    public void showPopupView(final List<GiftBean.GiftData.Goodslist> goodLists) {
        View popupView = LayoutInflater.from(NewzklbActivity.this).inflate(ResourceIdUtil.getLayoutId(this, "ad_gm_prop_dialog_gift"), null, false);
        giftPopupWindow = CustomPopupWindow.builder().contentView(popupView).customListener(new CustomPopupWindow.CustomPopupWindowListener() {
            @Override
            public void initPopupView(View contentView) {
                initData(contentView, goodLists);

            }
        }).isHeightWrap(false)
                .isWidthWrap(false)
                .isOutsideTouch(false)
                .parentView(showView)
                .h(DensityTool.getScreenHeight(NewzklbActivity.this))
                .w(DensityTool.getScreenWidth(NewzklbActivity.this))
                .build();
        giftPopupWindow.show();
    }

    /**
     * The title comes from freeGiftBean, not from goodsLists, so the two must still belong to the
     * same response.
     */
    private void initData(View contentView, List<GiftBean.GiftData.Goodslist> goodsLists) {
        TextView gift_title = contentView.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this,
                "gift_title"));
        gift_title.setText(freeGiftBean.getData().getTitle());
        Button gift_btn = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "gift_btn"));
        ImageView prop_close = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "prop_close"));
        GridView giftgridView = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "giftgridView"));
        giftgridView.setAdapter(new GifAdapter(NewzklbActivity.this, goodsLists));
        // The close and confirm buttons do the same thing and send no request: they grey out and
        // disable the box button, then dismiss the popup.
        prop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftPopupWindow != null) {
                    gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
                    gm_mflb_right.setClickable(false);
                    giftPopupWindow.dismiss();
                }

            }
        });
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftPopupWindow != null) {
                    gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
                    gm_mflb_right.setClickable(false);
                    giftPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Stores the response only when it has data and its code is not 1000, then runs onAnswer
     * while the screen is open. A 1000 answer is shown as a toast and leaves the previous value in
     * place.
     */
    private void requestFreeGiftData(int type, final Runnable onAnswer) {
        // Passes the shared ZalraTorManager.sdkgameinfo along with the tab's type.
        UserConnectManage.getInstance().getFreeGiftData(type, ZalraTorManager.sdkgameinfo, new DkwThreadCallback<GiftBean>() {
            @Override
            public void onResult(GiftBean data) {
                // A null answer or an answer with null data changes nothing. The stored bean and
                // the box button keep their previous state.
                if (data != null && data.getData() != null) {
                    if (data.getCode() == 1000) {
                        Toast.makeText(NewzklbActivity.this, data.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        freeGiftBean = data;
                        if (!isFinishing()) {
                            onAnswer.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fixed 300 by 300 dp popup for the zzlb claim result, and initSponseGiftData fills
     * it.
     */
    private void showSponsePopupView(final List<SponseGiftBean.SponseGiftData.Goodslist> goodList) {
        //初始化自定义popwindow
        View popupView = LayoutInflater.from(NewzklbActivity.this)
                .inflate(ResourceIdUtil.getLayoutId(this, "ad_gm_prop_dialog_gift"), null, false);
        sponsePopupWindow = CustomPopupWindow.builder().contentView(popupView).customListener(new CustomPopupWindow.CustomPopupWindowListener() {
            @Override
            public void initPopupView(View contentView) {
                initSponseGiftData(contentView, goodList);
            }
        }).isHeightWrap(false).isWidthWrap(false).isOutsideTouch(false).parentView(showView).w(DensityTool.dp2px(NewzklbActivity.this, 300))
                .h(DensityTool.dp2px(NewzklbActivity.this, 300))
                .build();
        sponsePopupWindow.show();
    }

    /**
     * The title comes from sponseGiftBean, which is the same answer whose goods list
     * showSponsePopupView was given.
     */
    private void initSponseGiftData(View contentView, final List<SponseGiftBean.SponseGiftData.Goodslist> goodLists) {
        TextView gift_title = contentView.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this,
                "gift_title"));
        gift_title.setText(sponseGiftBean.getData().getTitle());
        Button gift_btn = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "gift_btn"));
        ImageView prop_close = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "prop_close"));
        GridView giftgridView = contentView.findViewById(ResourceIdUtil
                .getViewId(NewzklbActivity.this, "giftgridView"));
        giftgridView.setAdapter(new SponseGifAdapter(NewzklbActivity.this, goodLists));
        prop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sponsePopupWindow != null) {
                    // The label is set locally first. The getZZLBData reload below then recomputes
                    // the button from the server's isbuy and isreceive values.
                    zzlb_buton_isbuy.setText("已领取");
                    zzlb_buton_isbuy.setClickable(false);
                    sponsePopupWindow.dismiss();

                }
                Biz.getInstance().getZZLBData(NewzklbActivity.this, NewzklbActivity.this);
            }
        });
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sponsePopupWindow != null) {
                    zzlb_buton_isbuy.setText("已领取");
                    zzlb_buton_isbuy.setClickable(false);
                    sponsePopupWindow.dismiss();
                }
                Biz.getInstance().getZZLBData(NewzklbActivity.this, NewzklbActivity.this);
            }
        });
    }

    /**
     * Uses mZZData's activity id, so the zzlb data must have loaded. A null response keeps the
     * previous sponseGiftBean and runs nothing; any other runs onAnswer while the screen is open.
     */
    private void requestSponseGift(final Runnable onAnswer) {
        // Dereferences mZZData, so calling this before any zzlb load throws NullPointerException.
        UserConnectManage.getInstance().getGiftData(mZZData.getData().getActivityid(), ZalraTorManager.sdkgameinfo, new DkwThreadCallback<SponseGiftBean>() {
            @Override
            public void onResult(SponseGiftBean data) {
                if (data != null) {
                    sponseGiftBean = data;
                    if (!isFinishing()) {
                        onAnswer.run();
                    }
                }
            }
        });
    }

    /**
     * A failed xslb load leaves the page showing whatever it held before.
     */
    @Override
    public void onXSLBError(int code) {

    }

    /**
     * Fills the xslb title and intro, sets the box button from hasgift and rebuilds the grid
     * adapter from the whole response.
     */
    @Override
    public void onSuccessXSLB(LimitTimeData mXSLBContent) {
        xslb_fu_title.setText(mXSLBContent.getData().getTitle());
        xslb_intro.setText(mXSLBContent.getData().getIntro());
        if (mXSLBContent.getData().getHasgift() == 0) {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
            gm_mflb_right.setClickable(false);
        } else {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box3"));
            gm_mflb_right.setClickable(true);
        }
        limitedTimePackageAdapter = new LimitTimePortraAdapter(NewzklbActivity.this, mXSLBContent);
        xslb_grid.setAdapter(limitedTimePackageAdapter);
    }

    @Override
    public void onSuccessZZLB(ZanZuBean mZZLBContent) {
        // Clears the flag first, so a true value from an earlier load cannot survive a load whose
        // end time has not passed.
        zzlbFreeClaim = false;
        zzlb_fu_title.setText(mZZLBContent.getData().getTitle());
        zzlb_intro.setText(mZZLBContent.getData().getIntro());
        mZZData = mZZLBContent;
        // The buy button is made visible on every successful load, so it only has a label after
        // data has arrived.
        zzlb_buton_isbuy.setVisibility(View.VISIBLE);
        if (mZZLBContent.getData().getHasgift() == 0) {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
            gm_mflb_right.setClickable(false);
        } else {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box3"));
            gm_mflb_right.setClickable(true);
        }
        // Four cases for (isbuy, isreceive): (1,1) shows the received label, disabled; (1,0) shows
        // the free label, enabled; (0,1) shows the free label, disabled; (0,0) shows the buy
        // label, enabled. Any other pair keeps the previous label.
        if (mZZLBContent.getData().getRootlist().get(0).getIsreceive() == 1 && mZZLBContent.getData().getRootlist().get(0).getIsbuy() == 1) {
            zzlb_buton_isbuy.setText("已领取");
            zzlb_buton_isbuy.setClickable(false);
        } else if (mZZLBContent.getData().getRootlist().get(0).getIsbuy() == 1 && mZZLBContent.getData().getRootlist().get(0).getIsreceive() == 0) {
            zzlb_buton_isbuy.setText("免费领取");
            zzlb_buton_isbuy.setClickable(true);
        } else if (mZZLBContent.getData().getRootlist().get(0).getIsbuy() == 0 && mZZLBContent.getData().getRootlist().get(0).getIsreceive() == 1) {
            zzlb_buton_isbuy.setText("免费领取");
            zzlb_buton_isbuy.setClickable(false);
        } else if (mZZLBContent.getData().getRootlist().get(0).getIsreceive() == 0 && mZZLBContent.getData().getRootlist().get(0).getIsbuy() == 0) {
            zzlb_buton_isbuy.setText("购买领取");
            zzlb_buton_isbuy.setClickable(true);
        }
        // Logs the formatted end time at error level.
        Log.e("NewzklbActivity", DensityTool.getDateToString(mZZLBContent.getData().getEndtime()) + "");
        // When isTimeAhead returns false, the item becomes free to claim unless already received.
        // zzlbFreeClaim then sends the button's tap to the claim path.
        if (!DensityTool.isTimeAhead(mZZLBContent.getData().getEndtime())) {
            if (mZZLBContent.getData().getRootlist().get(0).getIsreceive() == 1) {
                zzlb_buton_isbuy.setText("已领取");
                zzlb_buton_isbuy.setClickable(false);
            } else {
                zzlb_buton_isbuy.setText("免费领取");
                zzlb_buton_isbuy.setClickable(true);
                zzlbFreeClaim = true;
            }
        }
        // The first rootlist entry drives the button. The grid shows the separate sublist.
        sponseItemAdapter = new SponseItemAdapter(NewzklbActivity.this, mZZLBContent.getData().getSublist());
        zzlb_grid.setAdapter(sponseItemAdapter);
    }

    /**
     * Builds the payment for the zzlb root item from the current role info and that item's goods
     * fields. Float.parseFloat turns the price string into the amount, so "6" becomes 6.0f and a
     * non-numeric price throws NumberFormatException.
     */
    private ELPayInfo getPayinfo(ZanZuBean.SponseData.Rootlist rootlist) {
        ELPayInfo elPayInfo = new ELPayInfo();
        RoleInfos roleInfos = ZalraTorManager.getGameRoleInfo();
        elPayInfo.setServer_id(roleInfos.getServer_id());
        elPayInfo.setAmount(Float.parseFloat(rootlist.getPrice()));
        elPayInfo.setRole_id(roleInfos.getRole_id());
        elPayInfo.setRole_name(roleInfos.getRole_name());
        elPayInfo.setServer_name(roleInfos.getServer_name());
        elPayInfo.setRole_balance(roleInfos.getRole_balance());
        elPayInfo.setRole_level(roleInfos.getRole_level());
        elPayInfo.setVip_level(roleInfos.getVip_level());
        elPayInfo.setParty_name(roleInfos.getParty_name());
        // The order id is the current time in milliseconds as a decimal string.
        elPayInfo.setCp_orderid(String.valueOf(System.currentTimeMillis()));
        elPayInfo.setGoods_id(String.valueOf(rootlist.getGoodsid()));
        elPayInfo.setGoods_name(rootlist.getGoodsname());
        elPayInfo.setGoods_num(String.valueOf(rootlist.getGoodsnum()));
        elPayInfo.setGoods_desc(rootlist.getGoodsname());
        elPayInfo.setChl_uid(roleInfos.getChl_uid());
        // Act type 2 matches the zzlb free gift type used by the box button.
        elPayInfo.setActtype(2);
        elPayInfo.setActivityid(String.valueOf(mZZData.getData().getActivityid()));
        return elPayInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        // The MAIN thread mode delivers this on the UI thread, so the reloads start there. Tab 4
        // has no branch, so a payment while it is shown reloads nothing.
        if (msg.equals("paysuccess")) {
            if (currentTab == 1) {
                Biz.getInstance().getXSLBData(NewzklbActivity.this, this);
            } else if (currentTab == 2) {
                Biz.getInstance().getZZLBData(NewzklbActivity.this, this);
            } else if (currentTab == 3) {
                Biz.getInstance().getPurchaseLimitActList(NewzklbActivity.this);
            }

        }
    }

    /**
     * XGLB errors are ignored, and the page keeps its previous content.
     */
    @Override
    public void onError(String code) {
    }

    /**
     * Here is_receive drives the box button: 1 greys it and disables it, and any other value
     * enables it. The other tabs use hasgift for this.
     */
    @Override
    public void onSuccessXGLB(final XglbBean.DataBean mxglbBean) {
        if (mxglbBean.getIs_receive() == 1) {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box1"));
            gm_mflb_right.setClickable(false);
        } else {
            gm_mflb_right.setBackgroundResource(ResourceIdUtil.getDrawableId(NewzklbActivity.this, "gm_store_box3"));
            gm_mflb_right.setClickable(true);
        }
        xglb_fu_title.setText(mxglbBean.getName());
        xglb_intro.setText(mxglbBean.getIntro());
        mxglbAdapter = new XglbAdapter(NewzklbActivity.this, mxglbBean.getActivity_list(), new XglbAdapter.XGLBItemPayListener() {
            @Override
            public void onSuccessXGLBItem(int position) {
                // The position indexes activity_list when the tap happens. The item's own activity
                // id is passed beside it for the order.
                ELSdkManager.getInstance().paygift(getPayXGLB(mxglbBean.getActivity_list().get(position), mxglbBean.getActivity_list().get(position).getActivity_id()));
            }
        });
        xglb_list.setAdapter(mxglbAdapter);
    }

    /**
     * Builds the xglb payment the same way as getPayinfo, but from the item's root goods fields.
     * The description comes from root_goods_desc, the act type is 10 and the activity id comes
     * from the argument.
     */
    private ELPayInfo getPayXGLB(XglbBean.DataBean.ActivityListBean mActivityXGLB, int activityid) {
        ELPayInfo elPayInfo = new ELPayInfo();
        RoleInfos roleInfos = ZalraTorManager.getGameRoleInfo();
        elPayInfo.setServer_id(roleInfos.getServer_id());
        // The raw price string is logged before parsing, so a price that makes parseFloat throw
        // still shows in the log.
        Log.e("NewzklbActivity", mActivityXGLB.getPrice() + "");
        elPayInfo.setAmount(Float.parseFloat(mActivityXGLB.getPrice()));
        elPayInfo.setRole_id(roleInfos.getRole_id());
        elPayInfo.setRole_name(roleInfos.getRole_name());
        elPayInfo.setServer_name(roleInfos.getServer_name());
        elPayInfo.setRole_balance(roleInfos.getRole_balance());
        elPayInfo.setRole_level(roleInfos.getRole_level());
        elPayInfo.setVip_level(roleInfos.getVip_level());
        elPayInfo.setParty_name(roleInfos.getParty_name());
        elPayInfo.setCp_orderid(String.valueOf(System.currentTimeMillis()));
        elPayInfo.setGoods_id(String.valueOf(mActivityXGLB.getRoot_goods_id()));
        elPayInfo.setGoods_name(mActivityXGLB.getRoot_goods_name());
        elPayInfo.setGoods_num(String.valueOf(mActivityXGLB.getRoot_goods_num()));
        elPayInfo.setGoods_desc(mActivityXGLB.getRoot_goods_desc());
        elPayInfo.setChl_uid(roleInfos.getChl_uid());
        elPayInfo.setActtype(10);
        elPayInfo.setActivityid(activityid + "");
        return elPayInfo;
    }

    @Override
    public void onSuccessWxscData(WxdcGridItemBean.DataBean mWxdcBeanContent) {
        // A successful load clears an earlier "error", so the add-count button opens its popup
        // again.
        wxdcLoadResult = "success";
        Message msg = new Message();
        msg.what = 1;
        msg.obj = mWxdcBeanContent;
        // The message carries the bean to the handler, which rebuilds the grid, the counters and
        // the touch listener.
        mHandler.handleMessage(msg);
    }

    @Override
    public void onWxscDataError(int code) {
        // Only the flag changes. The grid, click_num and activity_id keep the values from the last
        // good load.
        wxdcLoadResult = "error";
    }

    /**
     * Opens the 300 dp confirm popup for a round. A grid tap in state 0 is the only thing that
     * calls it.
     */
    private void showSponseWxsc() {
        //初始化自定义popwindow
        View popupView = LayoutInflater.from(NewzklbActivity.this)
                .inflate(ResourceIdUtil.getLayoutId(this, "ad_gm_prop_wxdc"), null, false);
        wxdcPopwindow = CustomPopupWindow.builder().contentView(popupView).customListener(new CustomPopupWindow.CustomPopupWindowListener() {
            @Override
            public void initPopupView(View contentView) {
              initSponseWxdc(contentView);
            }
        }).isHeightWrap(false).isWidthWrap(false).isOutsideTouch(false).parentView(showView).w(DensityTool.dp2px(NewzklbActivity.this, 300))
                .h(DensityTool.dp2px(NewzklbActivity.this, 300))
                .build();
        wxdcPopwindow.show();
    }
    private void initSponseWxdc(View contentView) {
        ImageView pop_wxsc_ime_conc=contentView.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this
                , "pop_wxsc_ime_conc"));
        ImageView pop_wxsc_qx=contentView.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this
                , "pop_wxsc_qx"));
        ImageView img_bottom=contentView.findViewById(ResourceIdUtil.getViewId(NewzklbActivity.this
                , "img_bottom"));
        pop_wxsc_ime_conc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing returns the state to idle, which it already was when the popup opened.
                wxdcPopwindow.dismiss();
                roundState = 0;
            }
        });
        img_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With click_num above 0 a countdown popup starts the round; with 0 or less the
                // obtain popup opens instead. Example: after a load with click_num 0, confirming
                // shows the obtain popup and no round starts.
                if(click_num>0){
                    pop = new WxscPopDownTimer(NewzklbActivity.this, 300, 300, new WxscPopDownTimer.IPopupWindowListener() {
                        @Override
                        public void dispose(boolean countDown) {
                            // The dispose parameter shadows the countDown field, and only the
                            // parameter is read here. A false value starts the hit round.
                            if (!countDown) {
                                roundState = 3;
                                // Sets state 3 so grid taps count, then starts a 5-step timer
                                // whose "5" tick ends the round in onTimeChange.
                                timeTaskHelp.startTimeHaveEnd(5);
                            }
                        }
                    });
                    // State 2 is set before showing, so grid taps during the countdown are
                    // ignored.
                    roundState = 2;
                    pop.showAtLocation(showView, Gravity.CENTER, 0, 0);
                }else{
                    mWxscPopObtain=new WxscPopObtainOnclicknub(NewzklbActivity.this,activity_id,NewzklbActivity.this);
                    mWxscPopObtain.showAtLocation(showView, Gravity.CENTER,0,0);
                }
                // The confirm popup is dismissed in both branches, after the next popup has been
                // shown.
                wxdcPopwindow.dismiss();
            }
        });
        pop_wxsc_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxdcPopwindow.dismiss();
                roundState = 0;
            }
        });

    }

    @Override
    public void onSuccessWxscPopObtain(int mCount) {
        // Reloads the wxdc data so click_num and the counter text reflect the newly obtained
        // clicks.
        Biz.getInstance().getInfinitePayActivity(NewzklbActivity.this,this);
    }
    /**
     * Set only by onTimeChange, true on "0" and false on "5".
     */
    boolean countDown=false;
    @Override
    public void onTimeChange(String time) {
        // Only the strings "0" and "5" are acted on. Any other tick changes nothing.
        if (TextUtils.equals("0", time)) {
            countDown = true;
        } else if (TextUtils.equals("5", time)) {
            countDown = false;
            gm_store_wxsc_lj_logo.setVisibility(View.GONE);
            update_progress.setProgress(0);
            // State 1 keeps grid taps ignored while the reward popup is open, until its close
            // callback returns the state to 0.
            roundState = 1;
            // doubleHit is passed to the popup before it is reset below. Swapping the two lines
            // would send 0.
            mWxscPopReward = new WxscPopDownReward(NewzklbActivity.this, activity_id, doubleHit, click_id, new WxscPopDownReward.WxscPopRewardListener() {
                @Override
                public void onSuccessRewardClose() {
                    // Closing the reward popup makes the grid idle again and reloads the data,
                    // which refreshes click_num and the hasgift box.
                    roundState = 0;
                    Biz.getInstance().getInfinitePayActivity(NewzklbActivity.this,NewzklbActivity.this);
                }
            });
            doubleHit = 0;
            mWxscPopReward.showAtLocation(showView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Required by WxscPopObtainListener, and it does nothing here.
     */
    @Override
    public void onSuccessClose() {

    }

    /**
     * Nothing happens on timer completion. The round ends on the "5" tick instead.
     */
    @Override
    public void onTimeCompletion() {

    }
}
