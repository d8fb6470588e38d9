/*
 * Helpers for nested scrolling: they hit-test a touch point down the view tree to judge
 * scrollability there, fling common scrollable widgets, convert units and measure views. canScroll
 * and canScrollUpAt recurse through isTouchInside, shifting one shared touch point into each
 * child's coordinates. The class also serves as an Interpolator whose curve depends on mode.
 */
package controversy;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


public class ScrollUtil implements Interpolator {
	public static float density = Resources.getSystem().getDisplayMetrics().density;
	public static int MODE_STICK = 0;
	public static int MODE_DEFAULT = 1;
	public int mode;

	public ScrollUtil(int stick) {
		this.mode = stick;
	}

	/**
	 * Returns false at once when the view is visible and can scroll down. Otherwise a
	 * non-scrolling group follows the touch into the child under it, and a child with either
	 * decoded tag ends with false. With no child hit, the result is includeSticky or upward
	 * scrollability.
	 */
	public static boolean canScroll(View child, PointF touchPoint, boolean includeSticky) {
		if (canScrollVertically(child, 1) && child.getVisibility() == View.VISIBLE) {
			return false;
		}

		if (child instanceof ViewGroup && touchPoint != null && !isScrollableView(child)) {
			ViewGroup parent = (ViewGroup) child;
			int i = parent.getChildCount();
			PointF point = new PointF();
			// Walk the children from top to bottom and descend into the one under the touch point
			while (i > 0) {
				View v = parent.getChildAt(i - 1);
				if (isTouchInside(parent, v, touchPoint.x, touchPoint.y, point)) {
					if (resemble.StringDecoder.decode("", "").equals(v.getTag()) ||
							resemble.StringDecoder.decode("", "").equals(v.getTag())) {
						return false;
					}
					// The shared point is shifted into the child's coordinates for the call and
					// shifted back after, so the caller's PointF ends unchanged.
					touchPoint.offset(point.x, point.y);
					boolean consumed = canScroll(v, touchPoint, includeSticky);
					touchPoint.offset(-point.x, -point.y);
					return consumed;
				}
				i--;
			}
		}
		return includeSticky || canScrollVertically(child, -1);
	}

	/**
	 * Same walk for upward scrolling, but with no scrollable-view check, and it returns true when
	 * no deeper child decides.
	 */
	public static boolean canScrollUpAt(View child, PointF touchPoint) {
		if (canScrollVertically(child, -1) && child.getVisibility() == View.VISIBLE) {
			return false;
		}

		if (child instanceof ViewGroup && touchPoint != null) {
			ViewGroup parent = (ViewGroup) child;
			int i = parent.getChildCount();
			PointF point = new PointF();
			while (i > 0) {
				View v = parent.getChildAt(i - 1);
				if (isTouchInside(parent, v, touchPoint.x, touchPoint.y, point)) {
					if (resemble.StringDecoder.decode("", "").equals(v.getTag()) ||
							resemble.StringDecoder.decode("", "").equals(v.getTag())) {
						return false;
					}
					touchPoint.offset(point.x, point.y);
					boolean consumed = canScrollUpAt(v, touchPoint);
					touchPoint.offset(-point.x, -point.y);
					return consumed;
				}
				i--;
			}
		}
		return true;
	}

	public static boolean canScrollVertically(View child, int direction) {
		return child.canScrollVertically(direction);
	}

	/**
	 * Adds the parent's scroll and removes the child's offset, e.g. x 150, scrollX 0, child left
	 * 100 and width 80 give local x 50, so the touch is inside and point.x is -100; invisible
	 * children never count.
	 */
	public static boolean isTouchInside(View parent, View v, float x, float y, PointF point) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		float[] location = new float[]{x, y};
		location[0] += parent.getScrollX() - v.getLeft();
		location[1] += parent.getScrollY() - v.getTop();
		boolean inside = location[0] >= 0 && location[1] >= 0 && location[0] < v.getWidth() && location[1] < v
				.getHeight();
		if (inside && point != null) {
			point.set(location[0] - x, location[1] - y);
		}
		return inside;
	}

	/**
	 * Only vertical flings; views of other types are left as they are.
	 */
	public static void flingView(View v, int vy) {

		if (v instanceof ScrollView) {
			ScrollView sv = (ScrollView) v;
			sv.fling(vy);
		} else if (v instanceof AbsListView) {
			AbsListView scrollViewText = (AbsListView) v;
			scrollViewText.fling(vy);
		} else if (v instanceof WebView) {
			WebView scrollViewText = (WebView) v;
			scrollViewText.flingScroll(0, vy);
		} else if (v instanceof NestedScrollView) {
			NestedScrollView scrollViewText = (NestedScrollView) v;
			scrollViewText.fling(vy);
		} else if (v instanceof RecyclerView) {
			RecyclerView scrollViewText = (RecyclerView) v;
			scrollViewText.fling(0, vy);
		}
	}

	public static boolean isScrollable(View v) {
		return isScrollableView(v) ||
				v instanceof ViewPager ||
				v instanceof NestedScrollingParent;
	}

	public static boolean isScrollableView(View v) {
		return v instanceof AbsListView ||
				v instanceof ScrollView ||
				v instanceof ScrollingView ||
				v instanceof WebView ||
				v instanceof NestedScrollingChild;
	}

	/**
	 * Input is stretched by 8. start equals the first branch's value at x = 1, namely 1 - (1 -
	 * e^-1), so the two pieces join.
	 */
	public static float viscousFluid(float x) {
		x *= 8.0f;
		if (x < 1.0f) {
			x -= (1.0f - (float) Math.exp(-x));
		} else {
			float start = 0.36787945f;
			x = 1.0f - (float) Math.exp(1.0f - x);
			x = start + x * (1.0f - start);
		}
		return x;
	}

	/**
	 * Scale makes input 1 map to 1, so the offset only absorbs float rounding.
	 */
	public static final float viscousScale = 1.0f / viscousFluid(1.0f);
	public static final float viscousOffset = 1.0f - viscousScale * viscousFluid(1.0f);

	@Override
	public float getInterpolation(float input) {
		// Quadratic ease-out 1 - (input - 1)^2: 0 gives 0, 0.5 gives 0.75, 1 gives 1; any other
		// mode uses the viscous curve.
		if(mode == MODE_DEFAULT) {
			input = input - 1.0f;
			return 1.0f - (input * input);
		}
		float interpolated = viscousScale * viscousFluid(input);
		if (interpolated > 0) {
			interpolated += viscousOffset;
		}
		return interpolated;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to nearest, e.g. 15 dp at density 1.5 gives 22.5 +
		// 0.5 = 23 px.
		return (int) (dp * density + 0.5f);
	}

	public static float pxToDp(int px) {
		return (px / density);
	}

	/**
	 * 计算View的高度
	 */
	public static int measureHeight(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int height;
		int tempHeight = lp.height;
		// A positive fixed height is measured exactly; match-parent, wrap-content and zero fall to
		// unspecified, which reports the natural height.
		if (tempHeight > 0) {
			height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
		} else {
			height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		v.measure(width, height);
		return v.getMeasuredHeight();
	}

	public static void scrollBy(AbsListView v, int delta) {
		v.scrollListBy(delta);
	}
}
