package io;

import basis.Container;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reading and writing of whole text files.
 */
public class FileUtility {

    public static String readFile ( File file ) throws IOException {
        return new String ( Files.readAllBytes ( file.toPath() ), StandardCharsets.UTF_8 );
    }

    public static void createFile ( File at, String contents ) throws IOException {
        Files.write ( at.toPath(), contents.getBytes ( StandardCharsets.UTF_8 ) );
    }

    /**
     * @return the folder of the models below the working directory
     */
    public static File getWorkingDirectory() throws IOException {
        return new File ( System.getProperty ( "user.dir" ) + Container.modelDirectory );
    }
}
