/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): an in-app message.
 * The stand-in receives none from a server; a message holds what the app's in-app screen shows.
 */
package com.salesforce.marketingcloud.messages.iam;

import java.util.List;

public class InAppMessage {

    public enum Type { bannerTop, bannerBottom }

    public enum Size { s, m, l }

    public enum ButtonConfig { twoUp, stacked }

    public static class Button {
        private final String text;
        private final Size size;

        public Button(String text, Size size) {
            this.text = text;
            this.size = size;
        }

        public String text() { return text; }
        public Size size() { return size; }
    }

    public static class CloseButton {
    }

    private final Type type;
    private final String title;
    private final Size titleSize;
    private final String body;
    private final Size bodySize;
    private final CloseButton closeButton;
    private final ButtonConfig buttonConfig;
    private final List<Button> buttons;

    public InAppMessage(Type type, String title, Size titleSize, String body, Size bodySize, CloseButton closeButton,
                        ButtonConfig buttonConfig, List<Button> buttons) {
        this.type = type;
        this.title = title;
        this.titleSize = titleSize;
        this.body = body;
        this.bodySize = bodySize;
        this.closeButton = closeButton;
        this.buttonConfig = buttonConfig;
        this.buttons = buttons;
    }

    public Type type() { return type; }
    public String title() { return title; }
    public Size titleSize() { return titleSize; }
    public String body() { return body; }
    public Size bodySize() { return bodySize; }
    /** Null when the message shows no close button. */
    public CloseButton closeButton() { return closeButton; }
    public ButtonConfig buttonConfig() { return buttonConfig; }
    public List<Button> buttons() { return buttons; }
}
