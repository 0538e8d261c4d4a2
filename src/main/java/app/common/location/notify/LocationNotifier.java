/*
 * Holds only the Listener callback type. This class contains no registration or dispatch.
 */
package app.common.location.notify;

/**
 * 定位城市变化的通知：页面实现 Listener，定位得到（或换了）城市后调用它的 onCityChanged。
 */
public class LocationNotifier {

    public interface Listener {
        void onCityChanged();
    }
}
