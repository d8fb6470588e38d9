/*
 * Shows an in-app notification banner at the top of the current activity and sends the user to a
 * screen when it is tapped. init has to run first: it inflates notify_point_view, caches its views
 * and builds the PopupWindow. show then stores the payload and title and updates the texts. Only
 * if the banner is not already visible does it display it and schedule an automatic dismissal. A
 * tap parses the stored payload as JSON, chooses a destination from its fields or from the title,
 * and then closes the banner.
 */
package cloud;

import among.democrat.beach.incredible.WebPageActivity;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import anger.AppState;

import criteria.paint.greate.interesting.TaskIndexActivity;

import dry.DrawableUtils;

import helicopter.grand.swear.LocalRecognitionActivity;

import hyh.ph.bn.R;

import org.json.JSONObject;

import struggle.CustomerService;

public class NotifyPopup {
    public PopupWindow popup = null;
    public View anchor = null;
    public TextView title;
    public TextView content;
    public ImageView icon;
    public TextView button;
    /**
     * Raw JSON text from the latest show call; it is parsed only on tap, so a tap always routes by
     * the most recent notification.
     */
    public String payload = "";
    public String titleText = "";
    /**
     * Delay in milliseconds before the banner closes itself; 6000 is six seconds.
     */
    public int dismissDelay = 6000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * delayed dismiss runs on that thread.
     */
    public Handler handler = new Handler();

    public void show(Activity activity, String payload, String title, String content) {
        this.payload = payload;
        this.titleText = title;
        // The text views are null until init runs, so text passed before then is not displayed,
        // though the title is still kept in titleText for tap routing.
        if (this.title != null) {
            this.title.setText(title);
        }
        if (this.content != null) {
            this.content.setText(content);
        }
        // If a banner is already up, only its texts change and no new dismissal is scheduled, so
        // the earlier timer still closes it.
        if(!isShowing()){
            showPopup(activity);
        }
    }

    public void dismiss(){
        if(null!=popup){
            popup.dismiss();
        }
    }
    
    /**
     * Each call posts its own delayed callback, and none is removed here, so a pending callback
     * from an earlier display also calls dismiss when it fires.
     */
    public void scheduleDismiss(){
        if(null!=handler){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, dismissDelay);
        }
    }

    public void showPopup(Activity activity) {
        try{
            // A finishing activity is skipped, and a BadTokenException from a window that is no
            // longer valid is ignored; popup has to be built by init before this runs.
            if(!activity.isFinishing()){
                // Places the banner against the activity's decor view, so it sits at the top of
                // the whole window whatever anchor was given to init.
                anchor = activity.getWindow().getDecorView();
                popup.showAtLocation(anchor, Gravity.TOP, 0, 0);
                scheduleDismiss();
            }
        }catch(WindowManager.BadTokenException e ){}
    }

    public void init(Activity hostActivity, View anchorView) {
        this.anchor = anchorView;

        // 初始化推送通知
        LayoutInflater inflator = LayoutInflater.from(hostActivity);
        View vPopupWindow = inflator.inflate(R.layout.notify_point_view,
                null, false);

        icon = (ImageView) vPopupWindow.findViewById(R.id.notification_icon);
        title = (TextView) vPopupWindow
                .findViewById(R.id.notification_title);
        content = (TextView) vPopupWindow
                .findViewById(R.id.notification_content);
        button = (TextView) vPopupWindow.findViewById(R.id.notification_btn);

        vPopupWindow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Routing uses the activity now on top, which may differ from the host passed to
                // init.
                Activity currentActivity = activity.ActivityTracker.getInstance().getTopActivity();
                try{
                    JSONObject JSONObject = new JSONObject(payload);
                    boolean isKanjia = false;
                    boolean isYeb = false;
                    // A type field in the payload selects one of two special routes; if the field
                    // is missing or holds any other value, both flags stay false.
                    if(!JSONObject.isNull(resemble.StringDecoder.decode("", ""))){
                        String jpushType = JSONObject.getString(resemble.StringDecoder.decode("", ""));
                        if(jpushType.equals(resemble.StringDecoder.decode("", ""))){
                            isYeb = true;
                        }else if(jpushType.equals(resemble.StringDecoder.decode("", ""))){
                            isKanjia = true;
                        }
                    }
                    // The first route resets a stored integer to 0 before opening customer
                    // service.
                    if(isYeb){
                        AppState.getInstance().putInt(resemble.StringDecoder.decode("", ""), 0);
                        new CustomerService().open(currentActivity);
                    }else if(isKanjia){
                        // The second route needs a further field that is present and non-empty.
                        // Its value is parsed to an int and passed on, but nothing opens when
                        // LocalRecognitionActivity is already on top, so that screen is not
                        // stacked twice.
                        if(!(JSONObject.isNull(resemble.StringDecoder.decode("", ""))||JSONObject.optString(resemble.StringDecoder.decode("", "")).equals(""))){
                            if(!(currentActivity instanceof LocalRecognitionActivity)){
                                for_.JetSelf mixPosMessageDto = new for_.JetSelf();
                                mixPosMessageDto.put(resemble.StringDecoder.decode("", ""), beside.NumberUtils.parseInt(JSONObject.optString(resemble.StringDecoder.decode("", ""))));
                                anger.JetSelf.openLocalRecognition(currentActivity, mixPosMessageDto);
                            }
                        }
                    }else if(titleText.equals(art.ResourceHelper.getString(R.string.activity_index_notify_type1))||titleText.equals(art.ResourceHelper.getString(R.string.activity_index_notify_type2))){
                        // Titles matching either task notification string open the task screen
                        // unless TaskIndexActivity is already on top.
                        if(!(currentActivity instanceof TaskIndexActivity)){
                            anger.Navigator.openTask(currentActivity);
                        }
                    }else{
                        // Any other payload fills a bean through JsonHelper.fillBean, copies one
                        // value under a second key, adds a fixed title and opens the message
                        // screen. A WebPageActivity on top is then finished.
                        for_.JetSelf messageDto = new for_.JetSelf();
                        recording.JsonHelper.fillBean(messageDto, JSONObject);
                        String message = messageDto.getString(resemble.StringDecoder.decode("", ""));
                        messageDto.putString(resemble.StringDecoder.decode("", ""), message);
                        messageDto.putString(resemble.StringDecoder.decode("", ""), art.ResourceHelper.getString(R.string.system_message_details));
                        anger.Navigator.openMessage(currentActivity, messageDto);
                        if(currentActivity instanceof WebPageActivity){
                            currentActivity.finish();
                        }
                    }
                } catch (Exception e) {}
                // Invalid JSON or any failure while routing is swallowed, and the banner is
                // dismissed either way.
                dismiss();
            }
        });

        // Full width, with a fixed height of 115 dp converted to pixels for the host's screen
        // density.
        popup = new PopupWindow(vPopupWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                infection.DisplayUtils.getInstance().dpToPx(115f, hostActivity));
        popup.setBackgroundDrawable(DrawableUtils.getDrawable(hostActivity, android.R.color.transparent));
        popup.setOutsideTouchable(false);
        popup.setAnimationStyle(R.style.TopAnimation);
        // Not focusable, so the activity underneath keeps key input while the banner is showing.
        popup.setFocusable(false);
    }

    /**
     * Returns false before init has built the popup.
     */
    public boolean isShowing() {
        return ( popup == null ? false : popup.isShowing());
    }
}
