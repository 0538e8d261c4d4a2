/*
 * Fills MapFragment's title bar and map view from the inflated layout and clears both on unbind;
 * unbind may be called only once.
 */
package messager.app.im.ui.fragment.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import common.app.base.view.TopBackBar;

import im.core.IdRes;

public class MapFragment_ViewBinding implements Unbinder {
  public MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.mMapTopbar = Utils.findRequiredViewAsType(source, IdRes.map_topbar, "field 'mMapTopbar'", TopBackBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, IdRes.baidu_map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // target is cleared right after this check, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapTopbar = null;
    target.mMapView = null;
  }
}
