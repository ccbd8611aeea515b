/*
 * Static factory wrappers, each of which builds one android.app, android.media, android.os or
 * java.nio.file object from its arguments and returns it. Callers reach those constructors only
 * through these methods. The noOp methods take no arguments and do nothing, and no other method
 * here calls them.
 */
package io.dcloud.apicompat;

import android.app.NotificationChannelGroup;
import android.media.ExifInterface;
import android.os.LocaleList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.NoSuchFileException;
import java.util.Locale;

// Factory methods for constructors of newer platform API classes
public final class ApiModelOutline0 {
  /** @see NotificationChannelGroup#NotificationChannelGroup(String, CharSequence) */
  public static NotificationChannelGroup newNotificationChannelGroup(String id, CharSequence name) {
    return new NotificationChannelGroup(id, name);
  }

  public static void noOp() {}
  /**
   * The ExifInterface constructor reads the EXIF data from the stream while it is built. If that
   * read fails, the IOException passes straight to the caller.
   */
  public static ExifInterface newExifInterface(InputStream in) throws IOException {
    return new ExifInterface(in);
  }

  public static void noOp2() {}
  public static void noOp3() {}
  /** @see LocaleList#LocaleList(Locale...) */
  public static LocaleList newLocaleList(Locale[] list) {
    return new LocaleList(list);
  }

  public static FileSystemException newFileSystemException(String file) {
    return new FileSystemException(file);
  }

  /**
   * All three arguments go unchanged to FileSystemException, whose message joins file, other and
   * reason. Any of them may be null when it is not known.
   */
  public static FileSystemException newFileSystemException(String file, String other, String reason) {
    return new FileSystemException(file, other, reason);
  }

  public static FileSystemLoopException newFileSystemLoopException(String file) {
    return new FileSystemLoopException(file);
  }

  /**
   * Like the three-argument FileSystemException factory, this hands file, other and reason through
   * unchanged. The result is the NoSuchFileException subtype, so callers can catch that type
   * specifically.
   */
  public static NoSuchFileException newNoSuchFileException(String file, String other, String reason) {
    return new NoSuchFileException(file, other, reason);
  }

  public static void noOp4() {}
  public static void noOp5() {}
  public static void noOp1() {}
}
