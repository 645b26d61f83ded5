/*
 * Replaces DexFile.entries under Robolectric with the dotted names of every .class file below the
 * class-path folder that holds ARouter's launcher class. The list is built on first use and then
 * shared by every DexFile. classNames finds that folder from the marker's resource URL, and
 * collect walks it recursively.
 */
package com.prinorix.testsupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Robolectric's host has no dex: ARouter.init scans the app's dex files for its route tables, so
 * this lists the classes of the app's class-path folder instead, as the dex would.
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile extends ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            String marker = "com/alibaba/android/arouter/launcher/ARouter.class";
            try {
                // Stripping the marker from the resource path leaves the folder, for example
                // /x/classes/com/alibaba/android/arouter/launcher/ARouter.class gives /x/classes.
                File root = new File(ClassLoader.getSystemResource(marker).toURI().getPath().replace(marker, ""));
                collect(root, root.getPath().length() + 1, names);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            classNames = names;
        }
        return classNames;
    }

    private static void collect(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null when a folder cannot be read, and such a folder adds no names.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, rootLength, names);
            } else if (file.getName().endsWith(".class")) {
                String path = file.getPath();
                // With root /x/classes, rootLength is 11, so /x/classes/com/a/B.class becomes
                // com/a/B and then com.a.B.
                names.add(path.substring(rootLength, path.length() - ".class".length()).replace(File.separatorChar, '.'));
            }
        }
    }
}
