/*
 * Declares the contract for a schedulable task: six lifecycle calls each return an int, and
 * accessors expose an ID, a current status, a requested status, a schedule type, start and end
 * times, counts and a TaskPeriod. The integer constants fall into four groups: schedule types,
 * status codes, request codes and operation results.
 */
package edu.telnerel.util.task;

public interface Task {
        public static final int ST_BDM = 1; // beatDataModeID
        public static final int ST_UDM = 2; // urlDataModeID
        /**
         * Status codes below zero mark unknown or failed states, while the positive ones that
         * follow run from 1 to 9.
         */
        public static final int TS_UNKNOW = -1;
        public static final int TS_ERROR = -2;
        public static final int TS_FATALERROR = -3;
        public static final int TS_INITERROR = -4;

        public static final int TS_BUSY = 1;
        public static final int TS_READY = 2;
        public static final int TS_STARTINGUP = 3;
        public static final int TS_RUNNING = 4;
        public static final int TS_PAUSED = 5;
        public static final int TS_TERMINATED = 6;
        public static final int TS_FINISHED = 7;
        public static final int TS_IDLE = 8;
        public static final int TS_FINISHED_NOCOMPLETE = 9;
		/**
		 * Request codes take the range 50 to 57, apart from every status code.
		 */
		public static final int REQ_READY=50;
		public static final int REQ_STARTUP=51;
		public static final int REQ_PUASE=52;
		public static final int REQ_RESUME=53;
		public static final int REQ_TERMINATE=54;
		public static final int REQ_RESTART=55;
		public static final int REQ_UNKNOW=56;
		public static final int REQ_REMOVE=57;
        /**
         * Operation results sit at 0 and near -1024, outside both the status and request ranges.
         */
        public static final int OP_SUCCESS = 0;
        public static final int OP_INVALID = -1024;
        public static final int OP_FAILUER = -1025;
        int ready();

        int startup();

        int resume();

        int pause();

        int restart();

        int terminate();

        String getID();

        void setID(String id);

        int getStatus();
        int getScheduleType();
        int getReqStatus();
        String getStatusDesc();

        int getStartupCount();

        long getLastStartupTime();

        long getLastEndTime();

        long getInvalidTime();

        long getAutoActivateTime();

        TaskPeriod getPeriod();


}
