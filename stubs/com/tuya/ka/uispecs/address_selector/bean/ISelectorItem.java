package com.tuya.ka.uispecs.address_selector.bean;

/**
 * Stand-in for the UI spec address selector's item: a region with its full name (the names of
 * its levels) and its id.
 */
public interface ISelectorItem {

    String getFullName();

    String getFullId();
}
