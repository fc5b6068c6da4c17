package com.lornevik.librarymediacache;

/**
 * 由网络地址生成缓存文件名。
 */
public interface FileNameGenerator {
    String generate(String url);
}
