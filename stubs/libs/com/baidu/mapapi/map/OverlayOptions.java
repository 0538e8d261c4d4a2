package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (not served): what addOverlay puts on the map.
 */
public abstract class OverlayOptions {
}
