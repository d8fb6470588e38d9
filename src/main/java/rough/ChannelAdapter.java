/*
 * Shows a two-section grid of channels: a header, the user's own channels, a second header, then
 * the remaining channels, and moves items between the two lists. Adapter positions map onto the
 * lists by fixed offsets: own channel i sits at position i + 1 and other channel j at position
 * myChannels.size() + 2 + j. In edit mode, a click on an item removes it from one list, appends it
 * to the other, and reports the move to the RecyclerView. A bitmap copy of the item is animated to
 * the slot it will take. A touch held over 100 ms on an own channel starts a drag through the
 * ItemTouchHelper, which reorders own channels via onItemMove.
 */
package rough;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

import mountain.MotionEventHelper;

/**
 * Both lists are held by reference, so every move and setData call changes the lists the caller
 * passed in; those lists must stay in step with the RecyclerView through the notify calls made
 * here.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements flavor.ItemMoveListener {
    public LayoutInflater inflater;
    public Context context;
    public List<for_.MenuItem> myChannels;
    public List<for_.MenuItem> otherChannels;
    public OnChannelClickListener listener;
    public androidx.recyclerview.widget.ItemTouchHelper dragHelper;
    /**
     * Time of the last down event on an own channel in edit mode, or 0 after up or cancel; a move
     * is compared against it to decide whether to start a drag.
     */
    public long lastTouchTime;
    /**
     * Edit mode flag; it decides whether clicks move items or call the listener, and whether edit
     * icons and the hint are shown.
     */
    public boolean editing;
    /**
     * Created on the thread that builds the adapter and used only to delay a move notification
     * until the 360 ms animation ends.
     */
    public Handler handler = new Handler();

    public ChannelAdapter(Context context, androidx.recyclerview.widget.ItemTouchHelper helper, List<for_.MenuItem> mine, List<for_.MenuItem> other) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dragHelper = helper;
        myChannels = mine;
        otherChannels = other;
    }

    /**
     * Takes an own channel out of the grid and appends it to the others, announcing it as a move
     * to the last position. Example: 3 own and 4 other, click at position 2: index 1 is removed,
     * giving 2 own and 5 other, and the target is 2 + 2 + 5 - 1 = 8, the last position of the
     * unchanged item count of 9.
     */
    public final void moveMyToOther(ChannelAdapter.MyChannelHolder holder) {
        int position = holder.getAdapterPosition();

        // Adapter position minus one for the header gives the list index.
        int fromPosition = position - 1;
        if(fromPosition > myChannels.size() - 1) {
            return;
        }

        for_.MenuItem channel = myChannels.get(fromPosition);
        myChannels.remove(fromPosition);
        otherChannels.add(otherChannels.size(), channel);
        notifyItemMoved(position, myChannels.size() + 2 + otherChannels.size() - 1);
    }

    /**
     * A full data-set change is needed because every visible item's edit icon and the header hint
     * depend on the flag.
     */
    public void enterEditMode(RecyclerView recyclerView) {
        this.editing = true;
        notifyDataSetChanged();
    }

    /**
     * Hides the real item and moves a bitmap copy of it, added to the RecyclerView's parent, from
     * the item's place to (toX, toY) in RecyclerView coordinates; the copy is removed and the item
     * shown again when the animation ends.
     */
    public final void animateToPosition(final RecyclerView recyclerView, final View itemView, float toX, float toY) {
        final ViewGroup container = (ViewGroup)recyclerView.getParent();
        final ImageView dragImage = this.createDragImage(container, recyclerView, itemView);
        // The animation works in deltas, so the target is turned into an offset from the item's
        // current left and top.
        Animation animation = this.translate(toX - (float)itemView.getLeft(), toY - (float)itemView.getTop());
        itemView.setVisibility(View.INVISIBLE);
        dragImage.startAnimation(animation);
        animation.setAnimationListener((new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                container.removeView((View)dragImage);
                // The item is only made visible again if nothing else has changed its visibility
                // meanwhile.
                if(itemView.getVisibility() == View.INVISIBLE) {
                    itemView.setVisibility(View.VISIBLE);
                }

            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        }));
    }

    /**
     * Maps positions to the four layouts: 0 is the own-channel header, 1 to myChannels.size() are
     * own channels (1), myChannels.size() + 1 is the other-channel header (2), and anything after
     * is another channel (3). With 3 own channels: 0 header, 1 to 3 own, 4 second header, 5 and up
     * others.
     */
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        } else if(position == myChannels.size() + 1) {
            return 2;
        } else if(position > 0 && position < myChannels.size() + 1) {
            return 1;
        } else {
            return 3;
        }
    }

    public void exitEditMode(RecyclerView recyclerView) {
        this.editing = false;
        notifyDataSetChanged();
    }

    /**
     * Reports a move from the clicked position to myChannels.size(), which after the append in
     * moveFromOtherToMy is the slot of the last own channel.
     */
    public final void moveToMyNow(ChannelAdapter.AddHolder holder) {
        int fromPosition = this.moveFromOtherToMy(holder);
        if(fromPosition == -1) {
            return;
        }

        this.notifyItemMoved(fromPosition, myChannels.size() - 1 + 1);
    }

    /**
     * Builds the floating copy from the item's drawing cache; the cache is destroyed first so a
     * stale image is not reused, and disabled again once the bitmap is copied.
     */
    public final ImageView createDragImage(ViewGroup parent, RecyclerView recyclerView, View itemView) {
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView dragImage = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        dragImage.setImageBitmap(bitmap);
        itemView.setDrawingCacheEnabled(false);
        int[] itemLocation = new int[2];
        itemView.getLocationOnScreen(itemLocation);
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        // The copy is sized to the bitmap and placed by margins: the left margin is the item's
        // screen x, the top margin its screen y minus the RecyclerView's screen y; FrameLayout
        // params mean the parent container must accept them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.setMargins(itemLocation[0], itemLocation[1] - parentLocation[1], 0, 0);
        parent.addView(dragImage, params);
        return dragImage;
    }

    /**
     * Replaces the contents of the held lists in place, keeping the same list objects; a list held
     * as null is left unchanged, and no notify call is made here.
     */
    public void setData(List<for_.MenuItem> mine, List<for_.MenuItem> other) {
        if(myChannels != null) {
            this.myChannels.clear();
            this.myChannels.addAll(mine);
        }

        if(otherChannels != null) {
            otherChannels.clear();
            otherChannels.addAll(other);
        }

    }

    /**
     * Updates the lists at once but posts the move notification 360 ms later, the same length as
     * the animation from translate.
     */
    public final void moveToMyDelayed(final ChannelAdapter.AddHolder holder) {
        final int fromPosition = this.moveFromOtherToMy(holder);
        if(fromPosition == -1) {
            return;
        }

        this.handler.postDelayed((new Runnable() {
            public void run() {
                ChannelAdapter.this.notifyItemMoved(fromPosition, myChannels.size() - 1 + 1);
            }
        }), 360L);
    }

    /**
     * Binds the two channel kinds the same way, differing only in the list and offset used; the
     * other-channel header (type 2) binds nothing.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ChannelAdapter.MyChannelHolder) {
            ((ChannelAdapter.MyChannelHolder)holder).editIcon.setImageResource(R.mipmap.ic_channel_edit);

            // The item's identifier is read with a decoded key and then compared against decoded
            // constants to pick special handling.
            String id = this.myChannels.get(position - 1).getValue(resemble.StringDecoder.decode("", ""));

            if(id.equals(resemble.StringDecoder.decode("", ""))) {
                // For the matching entry the title and icon come from the session: trade mode 2
                // gets the real title and icon with no tip, other modes get a demo variant.
                if(anger.UserSession.getInstance().getTradeMode() == 2) {
                    ((ChannelAdapter.MyChannelHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_real_title));
                    ((ChannelAdapter.MyChannelHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), recent.ChannelIcons.tradeIcon));
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.INVISIBLE);
                } else {
                    // The session flag is read with a default of true; only when it is false does
                    // the demo entry get the alternate title, demo icon and a visible tip.
                    if(!anger.UserSession.getInstance().getBoolean(
                                    resemble.StringDecoder.decode("", ""),true)) {
                        ((ChannelAdapter.MyChannelHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_demo_title_1));
                        ((ChannelAdapter.MyChannelHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(),recent.ChannelIcons.demoTradeIcon));
                        ((ChannelAdapter.MyChannelHolder)holder).newTips.setText(art.AppResources.getString(R.string.me_tip_demo_title));
                        ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.VISIBLE);
                    } else {
                        ((ChannelAdapter.MyChannelHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_demo_title));
                        ((ChannelAdapter.MyChannelHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), recent.ChannelIcons.tradeIcon));
                        ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // For every other entry a tip is shown for two specific identifiers and hidden
                // otherwise, while the title and icon name come from the item's own values.
                if(id.equals(resemble.StringDecoder.decode("", ""))) {
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setText(art.AppResources.getString(R.string.system_activity_new_title));
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.VISIBLE);
                } else if(id.equals(resemble.StringDecoder.decode("", ""))) {
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setText(art.AppResources.getString(R.string.system_activity_recomm));
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.VISIBLE);
                } else {
                    ((ChannelAdapter.MyChannelHolder)holder).newTips.setVisibility(View.INVISIBLE);
                }

                ((ChannelAdapter.MyChannelHolder)holder).title.setText((this.myChannels.get(position - 1)).getValue(resemble.StringDecoder.decode("", "")));
                // The icon is loaded by the name stored in the item, through the shared image
                // loader.
                String iconName = (this.myChannels.get(position - 1)).getValue(resemble.StringDecoder.decode("", ""));
                ((ChannelAdapter.MyChannelHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), iconName));
            }

            // The edit icon's visibility follows edit mode; INVISIBLE rather than GONE keeps the
            // item's layout the same in both modes.
            if(editing) {
                ((ChannelAdapter.MyChannelHolder)holder).editIcon.setVisibility(View.VISIBLE);
            } else {
                ((ChannelAdapter.MyChannelHolder)holder).editIcon.setVisibility(View.INVISIBLE);
            }
        } else if(holder instanceof ChannelAdapter.AddHolder) {
            ((ChannelAdapter.AddHolder)holder).editIcon.setImageResource(R.mipmap.ic_channel_add);

            // Other channels start two positions after the own channels, after both headers, so
            // the list index is position - myChannels.size() - 2.
            String id = otherChannels.get(position - myChannels.size() - 2).getValue(resemble.StringDecoder.decode("", ""));
            if(id.equals(resemble.StringDecoder.decode("", ""))) {
                if(anger.UserSession.getInstance().getTradeMode() == 2) {
                    ((ChannelAdapter.AddHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_real_title));
                    ((ChannelAdapter.AddHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), recent.ChannelIcons.tradeIcon));
                    ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.INVISIBLE);
                } else {
                    if(!anger.UserSession.getInstance().getBoolean(
                                    resemble.StringDecoder.decode("", ""),true)) {
                        ((ChannelAdapter.AddHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_demo_title_1));
                        ((ChannelAdapter.AddHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), recent.ChannelIcons.demoTradeIcon));
                        ((ChannelAdapter.AddHolder)holder).newTips.setText(art.AppResources.getString(R.string.me_tip_demo_title));
                        ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.VISIBLE);
                    } else {
                        ((ChannelAdapter.AddHolder)holder).title.setText(art.AppResources.getString(R.string.main_trade_demo_title));
                        ((ChannelAdapter.AddHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), recent.ChannelIcons.tradeIcon));
                        ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if(id.equals(resemble.StringDecoder.decode("", ""))) {
                    ((ChannelAdapter.AddHolder)holder).newTips.setText(art.AppResources.getString(R.string.system_activity_new_title));
                    ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.VISIBLE);
                } else if(id.equals(resemble.StringDecoder.decode("", ""))) {
                    ((ChannelAdapter.AddHolder)holder).newTips.setText(art.AppResources.getString(R.string.system_activity_recomm));
                    ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.VISIBLE);
                } else {
                    ((ChannelAdapter.AddHolder)holder).newTips.setVisibility(View.INVISIBLE);
                }

                ((ChannelAdapter.AddHolder)holder).title.setText((this.otherChannels.get(position - this.myChannels.size() - 2)).getValue(resemble.StringDecoder.decode("", "")));
                String iconName = (this.otherChannels.get(position - this.myChannels.size() - 2)).getValue(resemble.StringDecoder.decode("", ""));
                ((ChannelAdapter.AddHolder)holder).icon.setImageBitmap(three.ImageLoader.loadBitmap(art.AppResources.getContext(), iconName));
            }

            if(editing) {
                ((ChannelAdapter.AddHolder)holder).editIcon.setVisibility(View.VISIBLE);
            } else {
                ((ChannelAdapter.AddHolder)holder).editIcon.setVisibility(View.INVISIBLE);
            }
        } else if(holder instanceof ChannelAdapter.HintHolder) {
            ((ChannelAdapter.HintHolder)holder).hint.setVisibility(editing?View.VISIBLE : View.GONE);
        }

    }
    
    /**
     * Creates holders per view type; click and touch listeners are attached here once per holder
     * and read the holder's current adapter position when they fire, so they stay right after
     * items move.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch(viewType) {
            case 0:
                View hintView = this.inflater.inflate(R.layout.item_my_channel_header, parent, false);
                return new ChannelAdapter.HintHolder(hintView);
            case 1:
                View itemView = this.inflater.inflate(R.layout.item_my, parent, false);
                final ChannelAdapter.MyChannelHolder channelHolder = new ChannelAdapter.MyChannelHolder(itemView);
                channelHolder.clickArea.setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View v) {
                        int adapterPosition = channelHolder.getAdapterPosition();
                        // In edit mode a click sends the own channel to the end of the other list,
                        // animating it only when the current last item's view is on screen.
                        if(editing) {
                            RecyclerView recyclerView = (RecyclerView)parent;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            // getItemCount() - 1: the view of the last other channel, whose
                            // neighbour slot the moved item will take.
                            View addView = layoutManager.findViewByPosition(myChannels.size() + 2 + otherChannels.size() - 1);
                            final View draggedView = recyclerView.getLayoutManager().findViewByPosition(adapterPosition);
                            if(recyclerView.indexOfChild(addView) >= 0) {
                                int destX = addView.getLeft();
                                int destY = addView.getTop();
                                int spans = ((GridLayoutManager)layoutManager).getSpanCount();
                                // If the other list fills whole rows, the moved item starts a new
                                // row, so the target drops one row and goes to the left edge;
                                // otherwise it goes one cell to the right of the last item.
                                if(otherChannels.size() % spans == 0) {
                                    destY += addView.getHeight();
                                    destX = 0;
                                } else {
                                    destX += addView.getWidth();
                                }

                                // Uses the size before the move: if removing one own channel
                                // leaves a whole number of rows, the last own row vanishes and
                                // everything below rises one row. Example with 4 spans and 5 own
                                // channels: 4 remain, so the target moves up by one item height.
                                if((myChannels.size() - 1) % spans == 0) {
                                    destY -= addView.getHeight();
                                }

                                // move and animate
                                ChannelAdapter.runMoveToOther(ChannelAdapter.this, channelHolder);
                                ChannelAdapter.runAnimate(ChannelAdapter.this, recyclerView, draggedView, (float) destX, (float) destY);
                            } else {
                                // only move
                                ChannelAdapter.runMoveToOther(ChannelAdapter.this, channelHolder);
                            }
                        } else {
                            // Outside edit mode the click is passed to the listener with the own
                            // channel at position - 1.
                            listener.onChannelClick(v, myChannels.get(adapterPosition - 1));
                        }
                    }
                }));
                // The touch listener always returns false so the click listener still gets the
                // events; it only watches timing to start a drag.
                channelHolder.clickArea.setOnTouchListener(new View.OnTouchListener() {
                    public final boolean onTouch(View v, MotionEvent event) {
                        if(editing) {
                            // The cases match MotionEvent's action constants: 0 down, 1 up, 2
                            // move, 3 cancel.
                            switch(MotionEventHelper.getActionMasked(event)) {
                                case 0:
                                    // 记录Touch事件时间
                                    lastTouchTime = System.currentTimeMillis();
                                    break;
                                case 1:
                                case 3:
                                    lastTouchTime = 0L;
                                    break;
                                case 2:
                                    long now = System.currentTimeMillis();
                                    // A move more than 100 ms after the down starts a drag; a
                                    // reset time of 0 always passes this test.
                                    if(now - lastTouchTime > 100L) {
                                        dragHelper.startDrag(channelHolder);
                                    }
                                default:
                                    return false;
                            }
                        }
                        return false;
                    }
                });
                return channelHolder;
            case 2:
                View headerView = this.inflater.inflate(R.layout.item_other_channel_header, parent, false);
                // The second header needs no fields, so a bare anonymous holder wraps its view.
                return new RecyclerView.ViewHolder(headerView){};
            case 3:
                View itemView1 = this.inflater.inflate(R.layout.item_my_edit, parent, false);
                final ChannelAdapter.AddHolder holder = new ChannelAdapter.AddHolder(itemView1);
                holder.clickArea.setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View v) {
                        // Outside edit mode the click goes to the listener with the other channel
                        // at position - myChannels.size() - 2.
                        if(!editing) {
                            listener.onChannelClick(v, otherChannels.get(holder.getAdapterPosition() - myChannels.size() - 2));
                        } else {
                            // Edit mode allows at most 7 own channels here; at 7 or more a message
                            // is shown when the context is a BaseActivity and nothing moves.
                            if(myChannels.size() >= 7) {
                                if(context instanceof conflict.BaseActivity) {
                                    conflict.BaseActivity activity = (conflict.BaseActivity)context;
                                    if(activity != null) {
                                        activity.showMessage(art.AppResources.getString(R.string.home_more_fun));
                                        return;
                                    }

                                    return;
                                }
                            } else {
                                // The position of the current last own channel (0, the header,
                                // when there are none), whose view sets the animation target.
                                final int moveToPosition = 1 + myChannels.size() - 1;
                                RecyclerView recyclerView = (RecyclerView)parent;
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                int adapterPosition = holder.getAdapterPosition();
                                View clickedView = layoutManager.findViewByPosition(adapterPosition);
                                final View targetView = layoutManager.findViewByPosition(moveToPosition);
                                if(recyclerView.indexOfChild(targetView) >= 0) {
                                    final int left = targetView.getLeft();
                                    int top = targetView.getTop();
                                    // The slot the added channel will take is myChannels.size() +
                                    // 1, and column is its column in the grid: myChannels.size() %
                                    // spans.
                                    int nextPos = 2 + myChannels.size() - 1;
                                    GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
                                    int spans = gridManager.getSpanCount();
                                    int column = (nextPos - 1) % spans;
                                    // When the new slot starts a row, the target is the current
                                    // top-left of the view now at that position, and the move is
                                    // announced at once.
                                    if(column == 0) {
                                        final View newView = layoutManager.findViewByPosition(nextPos);
                                        final int nextLeft = newView.getLeft();
                                        final int nextTop = newView.getTop();

                                        ChannelAdapter.runMoveNow(ChannelAdapter.this, holder);
                                        ChannelAdapter.runAnimate(ChannelAdapter.this, recyclerView, clickedView, (float)nextLeft, (float)nextTop);
                                        return;
                                    }

                                    // Otherwise the target is the cell right of the current last
                                    // own channel.
                                    int destLeft = left + targetView.getWidth();
                                    int destTop = top;
                                    if(gridManager.findLastVisibleItemPosition() != getItemCount() - 1) {
                                        System.out.println(resemble.StringDecoder.decode("", ""));
                                    } else if((getItemCount() - 1 - myChannels.size() - 2) % spans == 0) {
                                        if(gridManager.findFirstVisibleItemPosition() == 0) {
                                            if(gridManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                destTop += -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                            }
                                        } else {
                                            destTop += targetView.getHeight();
                                        }
                                    }

                                    // The notification is delayed only when the clicked item is
                                    // the last one visible and not the first in its row of other
                                    // channels; in every other case it is made at once.
                                    if(adapterPosition != gridManager.findLastVisibleItemPosition() || (adapterPosition - myChannels.size() - 2) % spans == 0 || column == 0) {
                                        ChannelAdapter.runMoveNow(ChannelAdapter.this, holder);
                                    } else {
                                        ChannelAdapter.runMoveDelayed(ChannelAdapter.this, holder);
                                    }

                                    ChannelAdapter.runAnimate(ChannelAdapter.this, recyclerView, clickedView, (float)destLeft, (float)destTop);
                                    return;
                                }

                                // With the target row off screen, the lists are updated and the
                                // move reported without any animation.
                                ChannelAdapter.runMoveNow(ChannelAdapter.this, holder);
                                return;
                            }
                        }

                    }
                }));
                return holder;
        }

        // Unknown view types get no holder.
        return null;
    }

    /**
     * Moves by absolute pixel deltas from the view's own place over 360 ms; fillAfter keeps the
     * copy at the end point until it is removed.
     */
    public final TranslateAnimation translate(float toXDelta, float toYDelta) {
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0F,
                Animation.ABSOLUTE,toXDelta,Animation.RELATIVE_TO_SELF,0.0F,
                Animation.ABSOLUTE,toYDelta);
        trans.setDuration(360L);
        trans.setFillAfter(true);
        return trans;
    }

    /**
     * Moves an other channel to the end of the own list and returns the clicked adapter position,
     * or -1 if the position is past the end of the other list; the caller must then report the
     * move.
     */
    public final int moveFromOtherToMy(ChannelAdapter.AddHolder holder) {
            int adapterPosition = holder.getAdapterPosition();
            int fromId = adapterPosition - myChannels.size() - 2;
            if(fromId > otherChannels.size() - 1) {
                return -1;
            }

            for_.MenuItem channel = otherChannels.get(fromId);
            otherChannels.remove(fromId);
            myChannels.add(channel);
            return adapterPosition;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        for_.MenuItem channel = myChannels.get(fromPosition - 1);
        myChannels.remove(fromPosition - 1);
        myChannels.add(toPosition - 1, channel);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The four static helpers only forward to the matching instance methods and are used by the
     * listeners built in onCreateViewHolder.
     */
    public static void runMoveNow(ChannelAdapter adapter, AddHolder holder) {
        adapter.moveToMyNow(holder);
    }

    public static void runAnimate(ChannelAdapter adapter, RecyclerView recyclerView, View itemView, float toX, float toY) {
        adapter.animateToPosition(recyclerView, itemView, toX, toY);
    }

    public static void runMoveDelayed(ChannelAdapter adapter, AddHolder holder) {
        adapter.moveToMyDelayed(holder);
    }

    public static void runMoveToOther(ChannelAdapter adapter, MyChannelHolder holder) {
        adapter.moveMyToOther(holder);
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Two extra rows are the two headers, so the count is never below 2 even with both lists
        // empty.
        return myChannels.size() + otherChannels.size() + 2;
    }

    /**
     * Holds an own channel's views; the drag callbacks swap the title's background between the
     * bg_channel_p and bg_channel drawables.
     */
    public class MyChannelHolder extends RecyclerView.ViewHolder implements horror.ItemDragListener {
        public TextView title;
        public ImageView icon;
        public ImageView editIcon;
        public RelativeLayout clickArea;
        public TextView newTips;

        public MyChannelHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.rl_click);
            title = itemView.findViewById(R.id.tv);
            icon = itemView.findViewById(R.id.iv_img);
            editIcon = itemView.findViewById(R.id.img_edit);
            newTips = itemView.findViewById(R.id.item_new_tips);
        }

        @Override
        public void onItemClear() {
            title.setBackgroundResource(R.drawable.bg_channel);
        }

        @Override
        public void onItemSelected() {
            title.setBackgroundResource(R.drawable.bg_channel_p);
        }
    }

    /**
     * Holds the own-channel header, whose hint text is shown only in edit mode.
     */
    public class HintHolder extends RecyclerView.ViewHolder {
        public TextView hint;

        public HintHolder(View itemView) {
            super(itemView);
            hint = itemView.findViewById(R.id.tv_hint);
        }
    }

    /**
     * Holds an other channel's views, found by the same ids as MyChannelHolder in a different
     * layout.
     */
    public class AddHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public ImageView editIcon;
        public RelativeLayout clickArea;
        public TextView newTips;

        public AddHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.rl_click);
            title = itemView.findViewById(R.id.tv);
            icon = itemView.findViewById(R.id.iv_img);
            editIcon = itemView.findViewById(R.id.img_edit);
            newTips = itemView.findViewById(R.id.item_new_tips);
        }
    }

    /**
     * Receives clicks made outside edit mode with the channel behind the clicked item; it must be
     * set before such a click, as it is used without a null check.
     */
    public interface OnChannelClickListener {
        void onChannelClick(View view, for_.MenuItem channel);
    }
}
