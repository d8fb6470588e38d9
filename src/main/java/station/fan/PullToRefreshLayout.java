/*
 * Vertical layout that places a pull-down header above its content, which sits at child index 1,
 * and runs a small refresh state machine from touch events. onInterceptTouchEvent claims a
 * downward drag once the content is at its top, and onTouchEvent then feeds handleTouchEvent. That
 * method moves the header by half the drag distance and switches states, and a release in
 * STATE_NORMAL starts refreshing and calls the listener. setPullDownElastic and setRefreshListener
 * must both be called first, or dragging never starts.
 */
package station.fan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import hyh.ph.bn.R;

/**
 * 描述: 带下拉刷新的ListView布局
 */
public class PullToRefreshLayout extends LinearLayout {
	public static final String TAG = resemble.JetSelf.ventrodorsal("", "");
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;

	public interface RefreshListener {
		public void onRefresh(PullToRefreshLayout view);
	}

	public RefreshListener refreshListener;
	public typical.ViewActions header;
	/**
	 * Replaced by -headerHeight in setPullDownElastic; a negative top margin keeps the header
	 * above the visible area.
	 */
	public int hiddenMargin = -60;
	public int headerHeight;
	public int state;
	/**
	 * downY is taken on ACTION_DOWN for the intercept threshold; startY is the Y where the drag
	 * was claimed and is the baseline for every later distance.
	 */
	public int downY = 0;
	public int startY;
	public boolean isDragging = false;

	public RotateAnimation rotateUp;
	public RotateAnimation rotateDown;

	public String pullTip = resemble.JetSelf.ventrodorsal("", "");
	public String releaseTip = resemble.JetSelf.ventrodorsal("", "");
	public String refreshingTip = resemble.JetSelf.ventrodorsal("", "");

	public void setRefreshTips(String pullTip, String releaseTip,
			String refreshingTip) {
		this.pullTip = pullTip;
		this.releaseTip = releaseTip;
		this.refreshingTip = refreshingTip;
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public PullToRefreshLayout(Context context) {
		super(context);
		initAnimations();
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	private void setMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header
				.getView().getLayoutParams();
		lp.topMargin = margin;
		header.getView().setLayoutParams(lp);
		header.getView().invalidate();
	}

	public final void touchAction(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
	}

	public final void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public final void handleTouchEvent(MotionEvent event) {
		// Both the listener and the header are needed for the state changes below.
		if ((refreshListener == null) || (header == null)) {
			return;
		}
		int currentY = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			currentY = (int) event.getY();
			// Moves are ignored while refreshing or when the drag was not claimed by
			// onInterceptTouchEvent.
			if ((state == STATE_REFRESHING) || (!isDragging)) {
				return;
			}
			if (state == STATE_NORMAL) {
				// With headerHeight 60 and startY 100, currentY 180 gives a distance of 80, and
				// half of it is 40 < 60, so the state goes to READY and the header margin becomes
				// 40 - 60 = -20.
				if (((currentY - startY) / 2 < headerHeight)
						&& (currentY - startY > 0)) {
					state = STATE_READY;
					setState(state, true);
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				} else if (currentY - startY <= 0) {
					state = STATE_DONE;
					setState(state, false);
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				}
			}
			// Pulling down again after the content was pushed back up returns DONE to READY.
			if ((state == STATE_DONE) && (currentY - startY > 0)) {
				state = STATE_READY;
				setState(state, false);
			}
			if (state == STATE_READY) {
				// Continuing to currentY 230 gives 130 / 2 = 65 >= 60, so READY flips to NORMAL,
				// which shows the release hint. A release in this state refreshes.
				if ((currentY - startY) / 2 >= headerHeight) {
					state = STATE_NORMAL;
					setState(state, false);
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				} else if (currentY - startY <= 0) {
					state = STATE_DONE;
					setState(state, false);
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				}
			}
			// The header follows at half the finger distance, offset from its hidden margin.
			if (currentY - startY > 0) {
				setMargin((currentY - startY) / 2 + hiddenMargin);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release below the threshold hides the header again, while a release in NORMAL pins
			// the header fully open at margin 0 and notifies the listener.
			if ((state != STATE_REFRESHING) && (isDragging)) {
				if (state == STATE_DONE) {
					setMargin(hiddenMargin);
				}
				if (state == STATE_READY) {
					state = STATE_DONE;
					setMargin(hiddenMargin);
					setState(state, false);
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				}
				if (state == STATE_NORMAL) {
					state = STATE_REFRESHING;
					setMargin(0);
					setState(state, false);
					notifyRefresh();
					shoe.JetSelf.shammy(TAG,
							resemble.JetSelf.ventrodorsal("",
							""));
				}
			}
			// Cleared on every release so the next gesture must be claimed again by
			// onInterceptTouchEvent.
			isDragging = false;
			break;
		}
	}

	public final void initAnimations() {
		// Type 1 is Animation.RELATIVE_TO_SELF, so the header rotates 180 degrees about its own
		// centre; setFillAfter keeps the final angle after the animation ends.
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250L);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200L);
		rotateDown.setFillAfter(true);
	}

	/**
	 * Each case sets the header's parts and its hint text from a string resource. rotateDown only
	 * runs when up is true, which happens only when NORMAL turns to READY during a move. DONE
	 * leaves visibility and text colour as the previous state set them.
	 */
	public final void setState(int state, boolean up) {
		header.setItemChecked(state, up);
		String text = "";
		switch (state) {
		case STATE_NORMAL:
			header.setVisibility(View.VISIBLE);
			header.setProgress(View.GONE);
			header.setTextColor(View.VISIBLE);
			text = creative.JetSelf.ventrodorsal(getContext().getResources().getString(
					R.string.listview_header_hint_ready));
			header.showText(text);
			header.clear();
			header.startAnimation(rotateUp);
			shoe.JetSelf.shammy(TAG,
					resemble.JetSelf.ventrodorsal("",
					""));
			break;
		case STATE_READY:
			header.setVisibility(View.VISIBLE);
			header.setProgress(View.GONE);
			header.setTextColor(View.VISIBLE);
			text = creative.JetSelf.ventrodorsal(getContext().getResources().getString(
					R.string.listview_header_hint_normal));
			header.showText(text);
			header.clear();
			if (up) {
				header.startAnimation(rotateDown);
			}
			shoe.JetSelf.shammy(TAG,
					resemble.JetSelf.ventrodorsal("",
					""));
			break;
		case STATE_REFRESHING:
			header.setVisibility(View.GONE);
			header.setProgress(View.VISIBLE);
			header.setTextColor(View.VISIBLE);
			text = creative.JetSelf.ventrodorsal(getContext().getResources().getString(
					R.string.listview_header_hint_loading));
			header.showText(text);
			header.clear();
			shoe.JetSelf.shammy(TAG,
					resemble.JetSelf.ventrodorsal("",
					""));
			break;
		case STATE_DONE:
			header.setProgress(View.GONE);
			header.clear();
			text = creative.JetSelf.ventrodorsal(getContext().getResources().getString(
					R.string.listview_header_hint_done));
			header.showText(text);
			shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", ""));
		}
	}

	@Override
	public void computeScroll() {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		touchAction(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) ev.getY();
		}
		// The threshold uses integer division: with headerHeight 60 the finger must travel at
		// least 10 px down from downY.
		if ((ev.getAction() == MotionEvent.ACTION_MOVE) && (!isDragging)) {
			int offsetY = (int) ev.getY() - downY;
			if ((isAtTop()) && (offsetY >= headerHeight / 6)
					&& (refreshListener != null) && (header != null)) {
				isDragging = true;
				startY = (int) ev.getY();
				// Returning true takes the gesture from the child, so the following events arrive
				// in onTouchEvent.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touchAction(ev);
		handleTouchEvent(ev);

		return super.onTouchEvent(ev);
	}

	/**
	 * Fallback for isAtTop when child 1 is neither a list nor a scroll view; it returns false, so
	 * such content never starts a pull unless a subclass overrides it.
	 */
	public boolean isContentAtTop(PullToRefreshLayout parent) {
		return false;
	}

	/**
	 * The header's height comes from header.getProgress(). The header is inserted at index 0 with
	 * an equal negative margin, which is why isAtTop inspects child 1.
	 */
	public void setPullDownElastic(typical.ViewActions elastic) {
		header = elastic;
		headerHeight = header.getProgress();
		hiddenMargin = (-headerHeight);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = hiddenMargin;
		addView(header.getView(), 0, lp);
	}

	public final boolean isAtTop() {
		int childCount = getChildCount();
		if (childCount > 1) {
			View firstChild = getChildAt(1);
			if ((firstChild instanceof AbsListView)) {
				AbsListView aListView = (AbsListView) firstChild;
				View topItem = aListView.getChildAt(0);
				// An empty list has no rows and counts as scrolled to the top
				if (topItem == null) {
					return true;
				}
				int offset = topItem.getTop()
						- aListView.getListPaddingTop();
				// A first row within 3 px of the list's top padding still counts as at the top.
				boolean offsetFlag = Math.abs(offset) < 3;
				if ((offsetFlag) && (aListView.getFirstVisiblePosition() == 0)) {
					return true;
				}
				return false;
			}
			if ((firstChild instanceof ScrollView)) {
				ScrollView mScrollView = (ScrollView) firstChild;
				// A scroll view counts as at the top only when it is not scrolled at all.
				if (mScrollView.getScrollY() == 0) {
					return true;
				}
				return false;
			}
		}
		return isContentAtTop(this);
	}
}
