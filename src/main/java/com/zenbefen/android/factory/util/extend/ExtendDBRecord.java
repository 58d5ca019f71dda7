package com.zenbefen.android.factory.util.extend;

/**
 * A watch record as ExtendDBUtil keeps it, a FinalDb row: the fields of ExtendDBBean, with its
 * cover picture kept as the parts of its address (host, dir, filepath, filename).
 */
class ExtendDBRecord {

	String id;
	String title;
	String periocal;
	String play_percent;
	String watch_time;
	String user_id;
	String module_id;
	String outlink;
	String host;
	String dir;
	String filepath;
	String filename;
}
