/*
 * Drives MainActivity from a text file of calls, one per line. Each line that is not blank and
 * does not start with # becomes a MethodCall sent on the prefixed channel, with its arguments kept
 * in file order. The background thread and main looper are then settled, and the line is printed
 * with the answer it got.
 */
package app.hadirly.mobile;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodCall;

/**
 * The start: does the Flutter host's part under Robolectric, and is no test. It starts MainActivity
 * and sends its engine the method calls in the file that -Dcalls names, one a line: a channel
 * (app.hadirly.mobile/ is put before it), a method and key=value arguments, where a value is an
 * integer, bytes:text (the text's UTF-8 bytes) or a string. It prints each call's answer.
 * Run: mvn -q test -Dtest=Host -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // A missing -Dcalls property makes Paths.get fail before any call is sent.
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
      String[] words = line.trim().split("\\s+");
      // A blank line splits into one empty word and is skipped along with the comment lines.
      if (words.length < 2 || words[0].startsWith("#")) {
        continue;
      }
      Map<String, Object> arguments = new LinkedHashMap<>();
      for (int i = 2; i < words.length; i++) {
        // Only the first = splits, so a value may contain more; a word without = has no pair[1]
        // and throws. Values cannot contain spaces, since the line is split on whitespace.
        String[] pair = words[i].split("=", 2);
        String text = pair[1];
        // For example, iterations=80000 gives the Integer 80000 and salt=bytes:NaCl gives four
        // bytes, while a number too large for an int throws NumberFormatException.
        arguments.put(pair[0], text.matches("-?\\d+") ? Integer.valueOf(text)
            : text.startsWith("bytes:") ? text.substring(6).getBytes(StandardCharsets.UTF_8) : text);
      }
      Answer answer = new Answer();
      activity.getFlutterEngine().invokeMethod("app.hadirly.mobile/" + words[0], new MethodCall(words[1], arguments), answer);
      Answer.settle(activity);
      System.out.println(line.trim() + " -> " + answer);
    }
  }
}
