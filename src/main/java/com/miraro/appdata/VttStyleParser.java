package com.miraro.appdata;

import android.text.TextUtils;

import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.util.ColorParser;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a WebVTT STYLE block: one "::cue(selector) { declarations }" rule. The selector may name a
 * tag, an id (#id), classes (.a.b) and a voice ([voice="name"]); the declarations understood are
 * color, background-color, font-family, font-weight: bold, font-style: italic, font-size (px, em,
 * %) and text-decoration (underline, line-through).
 */
public final class VttStyleParser {
    /**
     * Comments are removed before the rule is matched, so a brace or a ::cue inside a comment has
     * no effect.
     */
    private static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL);
    private static final Pattern RULE = Pattern.compile("::cue(?:\\((.*)\\))?\\s*\\{(.*?)\\}", Pattern.DOTALL);
    private static final Pattern VOICE_NAME = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches "12px", "1.5em", ".5em" or "80%". A sign, a space before the unit or a missing unit
     * does not match.
     */
    private static final Pattern FONT_SIZE = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    /**
     * Consumes the block up to and including the first empty line. Null when it holds no ::cue
     * rule.
     */
    public WebvttCssStyle parseBlock(ParsableByteArray input) {
        StringBuilder block = new StringBuilder();
        String line;
        // Reading stops at the first empty line, which is consumed, or at the end of the input.
        while ((line = input.readLine()) != null && !line.isEmpty()) {
            block.append(line).append('\n');
        }
        Matcher rule = RULE.matcher(COMMENT.matcher(block).replaceAll(""));
        // Only the first ::cue rule in the block is read.
        if (!rule.find()) {
            return null;
        }
        WebvttCssStyle style = new WebvttCssStyle();
        // A bare "::cue" with no parentheses leaves every target unset.
        applySelector(style, rule.group(1) == null ? "" : rule.group(1).trim());
        for (String declaration : rule.group(2).split(";")) {
            int colon = declaration.indexOf(':');
            // A declaration with no colon, or one starting with a colon, is skipped. Property
            // names are lower-cased but values keep their case, so "Bold" does not set bold.
            if (colon > 0) {
                applyDeclaration(style, declaration.substring(0, colon).trim().toLowerCase(),
                        declaration.substring(colon + 1).trim());
            }
        }
        return style;
    }

    /**
     * For example, p#intro.a.b[voice="Bob"] gives voice Bob, tag p, id intro and classes a and b.
     */
    private static void applySelector(WebvttCssStyle style, String selector) {
        if (selector.isEmpty()) {
            return;
        }
        int voiceStart = selector.indexOf('[');
        if (voiceStart != -1) {
            // The bracket part must be exactly [voice="name"]. Anything else there is cut off
            // without setting a voice.
            Matcher voice = VOICE_NAME.matcher(selector.substring(voiceStart));
            if (voice.matches()) {
                style.setTargetVoice(voice.group(1));
            }
            selector = selector.substring(0, voiceStart);
        }
        // split drops trailing empty parts, so "c." gives only tag c. A leading dot, as in ".a",
        // gives an empty tag.
        String[] classes = selector.split("\\.");
        String tagAndId = classes[0];
        int idStart = tagAndId.indexOf('#');
        if (idStart != -1) {
            style.setTargetTagName(tagAndId.substring(0, idStart));
            style.setTargetId(tagAndId.substring(idStart + 1));
        } else {
            style.setTargetTagName(tagAndId);
        }
        if (classes.length > 1) {
            style.setTargetClasses(Arrays.copyOfRange(classes, 1, classes.length));
        }
    }

    private static void applyDeclaration(WebvttCssStyle style, String property, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            switch (property) {
                case "color":
                    style.setFontColor(ColorParser.parseCssColor(value));
                    break;
                case "background-color":
                    style.setBackgroundColor(ColorParser.parseCssColor(value));
                    break;
                case "font-family":
                    // Quotes are stripped, so 'Noto Sans' becomes Noto Sans.
                    style.setFontFamily(value.replace("\"", "").replace("'", ""));
                    break;
                case "font-weight":
                    if ("bold".equals(value)) {
                        style.setBold(true);
                    }
                    break;
                case "font-style":
                    if ("italic".equals(value)) {
                        style.setItalic(true);
                    }
                    break;
                case "text-decoration":
                    if ("underline".equals(value)) {
                        style.setUnderline(true);
                    } else if ("line-through".equals(value)) {
                        style.setLinethrough(true);
                    }
                    break;
                case "font-size":
                    Matcher size = FONT_SIZE.matcher(value);
                    if (size.matches()) {
                        // For example, "1.5em" gives size 1.5 with the em unit.
                        style.setFontSize(Float.parseFloat(size.group(1)));
                        String unit = size.group(2);
                        style.setFontSizeUnit("px".equals(unit) ? WebvttCssStyle.FONT_SIZE_UNIT_PIXEL
                                : "em".equals(unit) ? WebvttCssStyle.FONT_SIZE_UNIT_EM : WebvttCssStyle.FONT_SIZE_UNIT_PERCENT);
                    }
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // A value that does not parse (e.g. an unknown colour) leaves the property unset.
        }
    }
}
