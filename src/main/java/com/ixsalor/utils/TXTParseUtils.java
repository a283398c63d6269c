/*
 * Turns an article text file into per-article lists that line up by index. txtToList reads the
 * stream into lines. txtListToArticleFormatCollection then walks those lines once as a small state
 * machine: each marker line switches the current section, and the plain lines after it go to the
 * title, the body or the latest question. Article text collects in shared buffers that -title-
 * clears, and it is copied into the result lists only when -end- arrives.
 */
package com.ixsalor.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析快速阅读的文章文件(res/raw/read)。格式，每个标记独占一行：
 * <pre>
 * -title-
 * 标题
 * -content-
 * 正文(可多行)
 * -question-
 * 问题
 * 选项
 * 正确的选项-Y
 * -end-
 * </pre>
 * 每篇文章可有多个 -question-，以 -end- 结束。
 */
public class TXTParseUtils {
    public static final String TITLE = "-title-";
    public static final String CONTENT = "-content-";
    public static final String QUESTION = "-question-";
    public static final String END = "-end-";

    /**
     * 按 UTF-8 逐行读入(去掉行尾的 \r)，读完关闭流。
     */
    public List<String> txtToList(InputStream inputStream) {
        List<String> lines = new ArrayList<>();
        // Try-with-resources closes the reader, and with it the given stream. On an IOException
        // the stack trace is printed and the lines read so far are still returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line.replace("\r", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * 返回 titleList(String)、contentList(String)、answerList(List&lt;List&lt;String&gt;&gt;，
     * 每题一项：第0个是问题，其余是选项)，三者按文章一一对应。未以 -end- 结束的文章不计入。
     */
    public Map<String, List> txtListToArticleFormatCollection(List<String> lines) {
        List<String> titleList = new ArrayList<>();
        List<String> contentList = new ArrayList<>();
        List<List<List<String>>> answerList = new ArrayList<>();

        String section = null;
        StringBuilder title = new StringBuilder();
        StringBuilder content = new StringBuilder();
        // questions is replaced, not cleared, on -title-, because the list that -end- adds to
        // answerList is this same object.
        ArrayList<List<String>> questions = new ArrayList<>();
        ArrayList<String> question = null;
        for (String raw : lines) {
            // Markers are matched after trimming, so indented markers still count. Title and
            // question text is stored trimmed, while body lines keep their raw form.
            String line = raw.trim();
            switch (line) {
                case TITLE:
                    section = TITLE;
                    title.setLength(0);
                    content.setLength(0);
                    questions = new ArrayList<>();
                    question = null;
                    break;
                case CONTENT:
                    section = CONTENT;
                    break;
                case QUESTION:
                    section = QUESTION;
                    question = new ArrayList<>();
                    questions.add(question);
                    break;
                case END:
                    if (section != null) {
                        titleList.add(title.toString());
                        contentList.add(content.toString());
                        answerList.add(questions);
                    }
                    section = null;
                    break;
                default:
                    // Blank lines are kept only inside the body; anywhere else they are skipped,
                    // so they never become empty titles or options.
                    if (section == null || line.isEmpty() && !CONTENT.equals(section)) {
                        break;
                    }
                    if (TITLE.equals(section)) {
                        title.append(line);
                    } else if (CONTENT.equals(section)) {
                        // A newline goes between body lines but not before the first, so leading
                        // blank lines vanish and inner ones survive: the lines a, empty, b give
                        // a\n\nb.
                        if (content.length() > 0) {
                            content.append("\n");
                        }
                        content.append(raw);
                    } else if (question != null) {
                        question.add(line);
                    }
                    break;
            }
        }
        Map<String, List> map = new HashMap<>();
        map.put("titleList", titleList);
        map.put("contentList", contentList);
        map.put("answerList", answerList);
        return map;
    }
}
