/*
 * Holds one page of check-in rows and a hasMore flag that tells whether another page follows. Each
 * row is a RecordBean, which implements IRecordListItem so it can share one list with other rows
 * of that type.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * One page of check-in records, and whether more pages follow.
 */
public class CheckInRecordListBean {

    private List<RecordBean> list;
    /**
     * False means this page is the last one.
     */
    private boolean hasMore;

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** A check-in (tenancy) of a room: its persons' names, rent period and status. */
    public static class RecordBean implements IRecordListItem {

        private String groupAuthId;
        private String roomName;
        /**
         * Holds all persons of the record in one string, unlike the detail bean, which holds a
         * list of persons.
         */
        private String personNames;
        private long startTime;
        /**
         * Both ends of the rent period are long values, like those of CheckInRecordDetailBean.
         */
        private long endTime;
        private int recordStatus;

        public String getGroupAuthId() {
            return groupAuthId;
        }

        public void setGroupAuthId(String groupAuthId) {
            this.groupAuthId = groupAuthId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getPersonNames() {
            return personNames;
        }

        public void setPersonNames(String personNames) {
            this.personNames = personNames;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }
    }
}
