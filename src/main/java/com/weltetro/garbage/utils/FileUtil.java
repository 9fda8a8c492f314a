package com.weltetro.garbage.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /** 返回 dir 下名为 name 的文件，并创建其目录 */
    public static File getFilePath(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, name);
    }
}
