/*
 * Returns true only for a non-blank path that names an existing regular file, not a directory.
 */
package com.pritator.gzl.register.util;

import java.io.File;

/**
 * 文件工具
 */
public class MyFileUtil {

    /** 路径非空且文件存在 */
    public static boolean isFileExists(String path) {
        return path != null && !path.trim().isEmpty() && new File(path).isFile();
    }
}
