package com.bralanor.quranwtow.miscallenious;

import android.os.Environment;
import android.os.StatFs;

public class CheckStorage {

    public boolean isStorageAvailable() {
        int MB = 1024;
        //data partition statistics
        StatFs StatFs = new StatFs(Environment.getDataDirectory().getPath());
        //Receiving number of free space
        long AvailableBlocks = StatFs.getAvailableBlocksLong();
        // Despite its name, this holds the block size in bytes. Example: 4096-byte blocks ×
        // 2,000,000 available = 8,192,000,000 bytes, which is 8,000,000 KB or 7812 MB, so the
        // check passes.
        long FreeBlocks = StatFs.getBlockSizeLong();
        //Calculationg free storage space in megabytes
        long TotalFreeSpaceinMB = (int) ((FreeBlocks * AvailableBlocks) / 1024) / MB;
        //Minimum required space is 5,000 megabytes
        return TotalFreeSpaceinMB >= 5000;
    }
}
