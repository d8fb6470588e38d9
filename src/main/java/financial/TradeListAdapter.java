/*
 * Shows the pending orders held by glance.OrderManager in a RecyclerView list and runs the per-row
 * actions on them. reloadData copies a filtered snapshot into orders. onBindItem fills each row
 * and tags it with its position, and the click handlers in TradeViewHolder read that tag back
 * through getOrder to find their order. Live updates come through onItemChanged and
 * onItemsChanged, which find rows by an order field and rebind only price and profit through a
 * payload. The cancel path shares pendingOrderId and subscription between a dialog callback, a
 * 5-second Timer and an event-bus handler, and whichever of the last two runs first resets both.
 */
package financial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.MessageTable;

import chance.Subscription;

import childbirth.digs.SeqRegistry;

import great.EventHandler;

import hyh.ph.bn.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every row lookup, from binds, clicks and change notices, goes through the orders field by row
 * index.
 */
public class TradeListAdapter extends regard.BaseRecyclerAdapter {

	// 当前选中项目
	public int selectedPosition = -1;
	// 正在取消的订单id
	public int pendingOrderId = 0;
	// 订单列表数据缓存区
	public position.OrderList orders = new position.OrderList();
	// 订单事件注册
	public Subscription subscription;
	public Context context;

	/**
	 * 待成订单项目视图容器
	 */
	public class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView priceText;
		public TextView nameText;
		public TextView timeText;
		public TextView profitText;
		public TextView typeText;
		public TextView typeNumText;
		public View contentView;
		public View buttonLayout;

		public View modifyButton;
		public View chartButton;
		public View cancelButton;

		/**
		 * Each child view is looked up once, and all four clickable views route to this holder's
		 * onClick, which dispatches by view id.
		 */
		public TradeViewHolder(View view) {
			super(view);
			nameText = view.findViewById(R.id.trade_prd_name);
			priceText = view.findViewById(R.id.trade_open_price);
			timeText = view.findViewById(R.id.trade_time);
			profitText = view.findViewById(R.id.trade_profit);
			typeText = view.findViewById(R.id.trade_buy_type);
			typeNumText = view.findViewById(R.id.trade_buy_type_num);
			contentView = view.findViewById(R.id.rl_content);
			buttonLayout = view.findViewById(R.id.btn_layout);
			modifyButton = view.findViewById(R.id.modify_btn);
			chartButton = view.findViewById(R.id.chart_btn);
			cancelButton = view.findViewById(R.id.cancel_btn);
			contentView.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			modifyButton.setOnClickListener(this);
			chartButton.setOnClickListener(this);
		}

		/**
		 * 修改订单
		 */
		public void modify() {
			// A rapid repeat tap, as judged by ClickGuard, returns early; the order then comes
			// from the position tag set in onBindItem, and canOperate with showBond true must pass
			// before the edit screen opens.
			if (sudden.ClickGuard.isFastClick()) {
				return;
			}
			int position = (int) itemView.getTag();
			for_.Order order = getOrder(position);
			// 是否可操作
			if (!canOperate(order, true)) {
				return;
			}
			// 调出修改界面
			anger.JetSelf.openSwitchCharacterize(host, order);
		}

		/**
		 * 打开仓位图
		 */
		public void chart() {
			if (sudden.ClickGuard.isFastClick()) {
				return;
			}
			int position = (int) itemView.getTag();
			for_.Order order = getOrder(position);
			// Unlike modify, chart does its own readiness and null checks instead of calling
			// canOperate, so TradeRules is not consulted here.
			if (!whether.SessionState.isReady()) {
				return;
			}
			// 是否有操盘权限
			boolean canTrade = arrival.ChartAccess.getInstance().enabled
					&& arrival.ChartAccess.getInstance().granted;
			// Both ChartAccess flags must be true; if either is false only the prompt is shown.
			if (!canTrade) {
				// 提示操盘权限
				arrival.ChartAccess.getInstance().showPrompt(host);
			} else {
				// The chart screen receives two integer fields of the order, the constant 2 and
				// the whole current orders list.
				if (order == null) {
					// 参数错误
					showError(resemble.StringCipher.decode("", ""));
				} else {
					// 跳到仓位图
					anger.Navigator.openChart(host,
							order.getInt(resemble.StringCipher.decode("", "")), order.getInt(resemble.StringCipher.decode("", "")), 2, orders);
				}
			}
		}


		/**
		 * 查看订单详情
		 */
		public void showDetail() {
		    // Any exception, for example from a missing tag, is swallowed, so a failed tap simply
		    // does nothing.
		    try {
                if (host == null || itemView == null) {
                    return;
                }
                if (sudden.ClickGuard.isFastClick()) {
                    return;
                }
                int position = (int) itemView.getTag();
                for_.Order order = getOrder(position);
                if (order == null) {
                    return;
                }
                anger.Navigator.openOrderDetail(host,
                        order.getInt(resemble.StringCipher.decode("", "")));
            } catch (Exception e) {
		        // ignore
            }
		}

		/**
		 * 删除订单
		 */
		public void cancel() {
			// The fast-click guard runs outside the try block; any exception thrown later, while
			// resolving the order or building the dialog, is swallowed and ends the tap silently.
			if (sudden.ClickGuard.isFastClick()) {
				return;
			}
            try {
                int position = (int) itemView.getTag();
                final for_.Order order = getOrder(position);
                // A second tap on an order still awaiting a reply only shows a message dialog and
                // returns, so no duplicate request goes out.
                if(pendingOrderId == order.getInt(resemble.StringCipher.decode("", ""))) {
                    // 正在执行
                    slide.MessageDialog.create(host, "", MessageTable.getInstance().getMessages().optString(resemble.StringCipher.decode("", ""))).show();
                    return;
                }
                // 是否可操作
                if (!canOperate(order, false)) {
                    return;
                }
                // The title joins a decoded prefix, an integer field of the order and the
                // localized cancel-title string.
                final String title = resemble.StringCipher.decode("", "") + order.getInt(resemble.StringCipher.decode("", ""))
                        + art.ResourceText.getString(R.string.order_btn_title_cancel);
                final dirty.ConfirmDialog dialog =
                        attract.ConfirmDialogs.create(host, title,
                                MessageTable.getInstance().getMessages().optString(resemble.StringCipher.decode("", "")), new activity.ButtonListener() {
                                    @Override
                                    public void onButtonClick(int ID) {
                                        // Only the positive button acts; any other button id does
                                        // nothing here.
                                        if (ID == R.id.action_btn_pos) {
                                            especially.ActionTracker.getInstance().track(resemble.StringCipher.decode("", ""),
                                                    true, false);
                                            // 设置撤单中的订单
                                            if (!whether.SessionState.isReady()) {
                                                // If the session is no longer ready, the marker is
                                                // cleared and nothing is sent, even though the
                                                // dialog was confirmed.
                                                pendingOrderId = 0;
                                                return;
                                            }
                                            // A java.util.Timer runs its task on its own
                                            // background thread after 5000 ms; if no reply has
                                            // cancelled it by then, it clears pendingOrderId and
                                            // disposes the subscription so the row can be
                                            // cancelled again.
                                            final Timer timer = new Timer();
                                            timer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    pendingOrderId = 0;
                                                    // 清除订阅
                                                    if (subscription != null && !subscription.isDisposed()) {
                                                        subscription.dispose();
                                                        subscription = null;
                                                    }
                                                }
                                            }, 5000);
                                            // The marker is set only after the timer is armed, so
                                            // every path that sets it also has a timeout that
                                            // clears it.
                                            pendingOrderId = order.getInt(resemble.StringCipher.decode("", ""));
                                            // 取消挂单
                                            int curSeq = SeqRegistry.curSeq;
                                            // Takes the current sequence number, then advances the
                                            // shared counter so the next caller gets a different
                                            // one; e.g. with curSeq 7 this request and its
                                            // registry entry use 7 and the counter becomes 8.
                                            SeqRegistry.curSeq ++;
                                            // The number is registered as a string key, and the
                                            // subscription below is in place before the request is
                                            // sent.
                                            SeqRegistry.instance().addSeqList(curSeq+"", resemble.StringCipher.decode("", ""));
                                            // 注册订阅处理器
                                            subscription =
                                                    idea.EventBus.getInstance()
                                                            .observe(resemble.StringCipher.decode("", ""), Bundle.class)
                                                            .observeOn(shake.UiScheduler.get())
                                                            .subscribe(new EventHandler<Bundle>() {

                                                                @Override
                                                                public void handle(Bundle event) throws Exception {
                                                                    // A null event is ignored and leaves the timer and
                                                                    // subscription in place, so the timeout still cleans
                                                                    // up.
                                                                    if (event != null) {
                                                                        // 获取错误码
                                                                        int error = event.getInt(resemble.StringCipher.decode("", ""));
                                                                        // Error code 0 counts as success and sends the query
                                                                        // from OrderManager.buildQuery(0) through
                                                                        // superfetate; any other code is looked up as a
                                                                        // message-table key and shown through host.
                                                                        if (error == 0) {
                                                                            // 错误无
                                                                            especially.ActionTracker.getInstance().track(resemble.StringCipher.decode("", ""),
                                                                                    false, true);
                                                                            pendingOrderId = 0;
                                                                            east.TradeClient.getInstance().superfetate(glance.OrderManager.getInstance().buildQuery(0));
                                                                        } else {
                                                                            especially.ActionTracker.getInstance().track(resemble.StringCipher.decode("", "")
                                                                                    , false, true);
                                                                            pendingOrderId = 0;
                                                                            host.showMessage(MessageTable.getInstance().getMessages().optString(error + ""));
                                                                        }
                                                                        // Any non-null reply stops the timeout and disposes
                                                                        // this subscription, so later events on it are not
                                                                        // handled.
                                                                        timer.cancel();
                                                                        // 清除订阅
                                                                        if (subscription != null && !subscription.isDisposed()) {
                                                                            subscription.dispose();
                                                                            subscription = null;
                                                                        }
                                                                    }
                                                                }
                                                            });
                                            // 发送请求
                                            east.TradeClient.getInstance().tomogram(
                                                    order.getInt(resemble.StringCipher.decode("", "")), "", curSeq);
                                        }
                                    }
                                });
                // This tracking call fires when the dialog is shown; the positive button and the
                // reply each record separate events with other flag values.
                especially.ActionTracker.getInstance().track(resemble.StringCipher.decode("", ""),
                        false, false);
                dialog.show();
            }catch (Exception e){
                // ignore
            }
		}

		/**
		 * 点击
		 */
		@Override
		public void onClick(View v) {
			// Dispatch is by view id; cancel and modify record a tracking event before running,
			// while detail and chart do not.
			if (v.getId() == R.id.rl_content) {
			    showDetail();
			} else if (v.getId() == R.id.cancel_btn) {
				// 删除订单
				especially.ActionTracker.getInstance().track(resemble.StringCipher
						.decode("", ""), true, false);
				cancel();
			} else if (v.getId() == R.id.modify_btn) {
				// 修改订单
				especially.ActionTracker.getInstance().track(resemble.StringCipher
						.decode("", ""), true, false);
				modify();
			} else if (v.getId() == R.id.chart_btn) {
				// 仓位图
				chart();
			}
		}

	}

	/**
	 * 是否能操作交易
	 */
	public final boolean canOperate(for_.Order order, boolean showBond) {
		// The readiness check comes first and fails without a message; only a null order produces
		// an error dialog, and the final decision is left to TradeRules.canTrade, which gets two
		// integer fields and showBond (true from modify, false from cancel).
		if (!whether.SessionState.isReady()) {
			return false;
		} else if (order == null) {
			// 参数不能为空!
			showError(resemble.StringCipher.decode("", ""));
			return false;
		}
		if (!print.TradeRules.canTrade(host,
				order.getInt(resemble.StringCipher.decode("", "")),
				order.getInt(resemble.StringCipher.decode("", "")), showBond)) {
			return false;
		}
		return true;
	}

	/**
	 * 显示参数错误
	 */
	public final void showError(String msg) {
		// The argument is a message-table key, not display text; the dialog shows the string
		// looked up for it.
		msg = MessageTable.getInstance().getMessages().optString(msg);
		slide.MessageDialog.create(host, "", msg).show();
	}

	/**
	 * 绑定利润
	 */
	public final synchronized void bindProfit(TradeViewHolder holder, for_.Order order) {
		// Synchronized on the adapter, so two calls to bindProfit, from a full bind or a payload
		// bind, never run at once.
		holder.priceText.setText(order.getString(resemble.StringCipher.decode("", "")));
		setProfitText(holder.profitText, order,
				order.getInt(resemble.StringCipher.decode("", "")));
	}

	/**
	 * 设置盈亏文字
	 */
	public void setProfitText(TextView textView, for_.Order order,
			int isAdd) {

		// isAdd selects the branch that sets the displayed field; in both branches ProfitColorizer
		// colors the text from an integer field of the order.
		if (isAdd == 1) {
			textView.setText(order.getString(resemble.StringCipher.decode("", "")));
			photo.ProfitColorizer.getInstance().apply(textView,
					order.getInt(resemble.StringCipher.decode("", "")), 1, true);
		} else {
			textView.setText(order.getString(resemble.StringCipher.decode("", "")));
			photo.ProfitColorizer.getInstance().apply(textView,
					order.getInt(resemble.StringCipher.decode("", "")), 1, true);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, giving zero rows.
		if (orders != null)
			return orders.size();
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder createHolder(View view, int viewType) {
		return new TradeViewHolder(view);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.list_item_pending;
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int position) {
		for_.Order order = getOrder(position);
		TradeViewHolder tHolder = (TradeViewHolder) holder;
		// Click handlers read this tag back, so it is set on every bind, even when the order is
		// null, and never points at the row this view showed before.
		tHolder.itemView.setTag(position);
		if (order != null) {
			tHolder.nameText.setText(glance.OrderManager.getInstance().getProductName(order));
			tHolder.timeText.setText(persuade.TimeFormatter.getInstance().format(
					order.getInt(resemble.StringCipher.decode("", ""))));
			whether.TradeSession.getInstance();
			// A value of 1 in this field shows the buy label; every other value, including 0,
			// shows the sale label.
			if (order.getInt(resemble.StringCipher.decode("", "")) == 1) {
				tHolder.typeText.setText(art.ResourceText.getString(R.string.order_trade_type_buy));
			} else {
				tHolder.typeText.setText(art.ResourceText.getString(R.string.order_trade_type_sale));
			}
			tHolder.typeNumText.setText(
					order.getString(resemble.StringCipher.decode("", "")));
			// 绑定投资
			bindProfit(tHolder, order);
		}
	}

	@Override
	public void onBindPayload(RecyclerView.ViewHolder holder, List payloads) {
		// Only the first payload is used: it is the order passed to notifyItemChanged by
		// onItemChanged or onItemsChanged, and only price and profit are rebound, leaving name,
		// time and type as they were.
		for_.Order order = (for_.Order) payloads.get(0);
		TradeViewHolder tHolder = (TradeViewHolder) holder;
		if (order != null) {
			// 绑定投资
			bindProfit(tHolder, order);
		}
	}

	public TradeListAdapter(Context context, RecyclerView mRecyclerView) {
		super(context,mRecyclerView);
		this.context = context;
	}

	@Override
	public void reloadData() {
		// The list is cleared and refilled in place, so the same OrderList instance stays
		// referenced.
		orders.clear();
		// The filter mode comes from AppSettings, with 2 passed as the default value.
		int tradeTimeType
				= AppSettings.getInstance().getInt(resemble.StringCipher.decode("", ""), 2);
		orders.addAll(glance.OrderManager.getInstance()
				.filter(glance.OrderManager.getInstance().pendingOrders, tradeTimeType));
		refreshList();
	}

	@Override
	public void onItemsChanged(int position) {
		super.onItemsChanged(position);
		// While paused, change notices are dropped here after the base class has handled them.
		if (!paused) {
			int count = orders.size();
			for (int i = 0; i < count; i ++) {
				// The argument is matched against an integer field of each order, not a row index;
				// every matching row gets a payload notify, e.g. if rows 2 and 5 both match, both
				// are rebound.
				if (orders.get(i).getInt(resemble.StringCipher.decode("", "")) == position) {
					notifyItemChanged(i, orders.get(i));
				}
			}
		}
	}

	@Override
	public void onItemChanged(int position) {
		super.onItemChanged(position);
		if (!paused) {
			int count = orders.size();
			for (int i = 0; i < count; i ++) {
				// Same match as onItemsChanged, but the loop stops at the first match; e.g. if the
				// order at row 3 has the field equal to 42, onItemChanged(42) notifies only row 3.
				if (orders.get(i).getInt(resemble.StringCipher.decode("", "")) == position) {
					notifyItemChanged(i, orders.get(i));
					break;
				}
			}
		}
	}

	public for_.Order getOrder(int index) {
		// Negative or past-the-end indexes return null instead of throwing, and callers treat null
		// as no order.
		if (index >= 0 && index < orders.size() && orders != null) {
			return orders.get(index);
		}
		return null;
	}
}
