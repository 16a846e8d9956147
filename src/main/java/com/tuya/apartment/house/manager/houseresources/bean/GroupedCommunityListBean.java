package com.tuya.apartment.house.manager.houseresources.bean;

import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

/**
 * One group of the community lists: the community's name as the header and its houses, each
 * with its rooms, as the children; expand tells whether the children show.
 */
public class GroupedCommunityListBean extends CommunityListBean {
}
