package spread;

import law.write.resist.actor.NoticeListResponse;

import musical.RequestBus;

/** Asks the server for one page of a kind of news (notices, messages ...), read as a {@link NoticeListResponse}. */
public class NewsListLoader {
    public RequestBus bus;

    public NewsListLoader(RequestBus bus) {
        this.bus = bus;
    }

    public void load(int page, String type, RequestBus.ResultListener callback) {
        RequestBus.RequestHeaders params = RequestBus.RequestHeaders.create()
                .put(resemble.StringDecoder.decode("", ""), String.valueOf(page))
                .put(resemble.StringDecoder.decode("", ""), type);
        bus.requestWithType(anger.HostConfig.getInstance().getBaseUrl() + resemble.StringDecoder.decode("", ""),
                resemble.StringDecoder.decode("", ""), params, NoticeListResponse.class, callback);
    }
}
