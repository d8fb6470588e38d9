/*
 * Builds the controller that keeps a chart page's latest payload, indicator data and selections,
 * and makes the content frame redraw whenever the presenter hands it something new; rendering also
 * swaps the loading frame out for the content.
 */
package medical;

import android.content.Context;
import android.view.View;

import charity.article.legislation.depict.StatusView;

import circle.involve.fan.IndicatorData;

/** Makes a chart page's controller (move.ChartController) over its content and loading frames, as faith.ChartPresenter asks. */
public class ControllerFactory {

    public static move.ChartController create(Context context, StatusView contentView, StatusView loadingView) {
        return new Controller(contentView, loadingView);
    }

    /** Keeps what the presenter hands it (product info, periods, indicator data, source, entity) and has the content redraw. */
    static class Controller implements move.ChartController {
        final StatusView contentView;
        final StatusView loadingView;
        String info;
        stake.ChartPayload payload;
        IndicatorData primaryData;
        IndicatorData secondaryData;
        int sourceId;
        let.ChartEntity entity;

        Controller(StatusView contentView, StatusView loadingView) {
            this.contentView = contentView;
            this.loadingView = loadingView;
        }

        @Override
        public void setMeta(String info) {
            this.info = info;
        }

        @Override
        public void render(stake.ChartPayload payload) {
            // Kept so that reload and selectSource can draw the same payload again.
            this.payload = payload;
            // Hides the loading frame and shows the content before the redraw, so the first render
            // ends the loading state.
            loadingView.setVisibility(View.GONE);
            contentView.setContentShown(true);
            contentView.invalidate();
        }

        @Override
        public void bindData(IndicatorData data, boolean primary) {
            // The primary flag picks which of the two slots is replaced; the other slot keeps its
            // data.
            if (primary) {
                primaryData = data;
            } else {
                secondaryData = data;
            }
            contentView.invalidate();
        }

        @Override
        public void reload() {
            // Before the first render there is nothing to draw again, so reload does nothing.
            if (payload != null) {
                render(payload);
            }
        }

        @Override
        public void selectSource(int sourceId) {
            this.sourceId = sourceId;
            reload();
        }

        @Override
        public void showEntity(let.ChartEntity entity, IndicatorData primaryData, IndicatorData secondaryData) {
            this.entity = entity;
            // Binds both data sets in turn, primary first; each bind invalidates the content, so
            // the frame is asked to redraw twice.
            bindData(primaryData, true);
            bindData(secondaryData, false);
        }

        @Override
        public void refreshEntity(let.ChartEntity entity, IndicatorData primaryData, IndicatorData secondaryData) {
            showEntity(entity, primaryData, secondaryData);
        }
    }
}
