package com.my.adpoymer.util.database;

/** One stored monitor report and when it was made. */
public class MonitorRecord {
    private final long id;
    private final String data;
    private final long creatTime;

    public MonitorRecord(long id, String data, long creatTime) {
        this.id = id;
        this.data = data;
        this.creatTime = creatTime;
    }

    public long getId() { return id; }
    public String getData() { return data; }
    public long getCreatTime() { return creatTime; }
}
