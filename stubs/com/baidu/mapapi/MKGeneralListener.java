// Stands in for com.baidu.mapapi.MKGeneralListener of the Baidu map SDK, which can't be had.
package com.baidu.mapapi;

/** Passed to BMapManager.init; the stand-in reports nothing through it. */
public interface MKGeneralListener {
}
