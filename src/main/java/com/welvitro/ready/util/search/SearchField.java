/*
 * A search box panel made of a text field, a placeholder label drawn inside the field, and an icon
 * area that switches between a magnifier and a clear button. Each document change reads the text
 * and calls search for a non-empty value in a visible field, or searchFinished otherwise. Both
 * methods fan out to the internal listeners. The first internal listener debounces the caller's
 * listeners and hands them the text on the event dispatch thread, while the placeholder and icon
 * listeners react at once.
 */
package com.welvitro.ready.util.search;

import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.support.DocumentListenerAdapter;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.FontFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class SearchField extends JPanel {
    /**
     * Pixel inset used for the text field's left padding and on every side of the clear icon.
     */
    private final static int DEFAULT_GAP = 8;
    /**
     * Milliseconds of typing pause before caller listeners receive the text, also used as the
     * scheduler thread's idle lifetime.
     */
    private static final int DELAY = 500;

    private static final MessageSupport messages = MessageSupport.getMessages(SearchField.class);
    private static final String DEFAULT_PLACEHOLDER_TEXT = messages.get("SearchField.placeholder");

    /**
     * Notified in the order added: the debouncing wrapper from the constructor first, then the
     * placeholder and icon listeners added by buildComponents.
     */
    private final List<SearchStateListener> internalSearchStateListeners;
    private final JTextField searchText;
    private JLabel placeholder;

    public SearchField(SearchStateListener... searchStateListeners) {
        super(new BorderLayout());
        this.internalSearchStateListeners = new ArrayList<>();
        this.searchText = new JTextField();
        setOpaque(true);
        setBorder(BorderFactory.createLineBorder(SoapUITreeNodeRenderer.TreeStyle.CHILD_LINE_COLOR));
        // A call with no arguments gives an empty array, not null, so the wrapper is still
        // installed and simply forwards to nobody.
        if (searchStateListeners != null) {
            this.internalSearchStateListeners.add(new SearchStateListener() {
                // Each field gets its own single-thread scheduler for its delayed deliveries.
                private final ScheduledExecutorService scheduledExecutorService = createScheduler();
                private ScheduledFuture searchTask = null;

                @Override
                public void setFilterText(String text) {
                    // Only the last text within a pause reaches the listeners. If "a" is typed and
                    // "ab" follows 200 ms later, the task for "a" is cancelled and "ab" is
                    // delivered about 700 ms after the first key.
                    cancelCurrentTask();
                    searchTask = scheduledExecutorService.schedule(() -> {
                        // The scheduler runs on a background thread, so delivery is moved back to
                        // the event dispatch thread.
                        SwingUtilities.invokeLater(() -> {
                            for (SearchStateListener searchStateListener : searchStateListeners) {
                                if (searchStateListener != null) {
                                    searchStateListener.setFilterText(text);
                                }
                            }
                        });
                    }, DELAY, TimeUnit.MILLISECONDS);
                }

                @Override
                public void clearFilterText() {
                    // Clearing is not delayed. It drops any pending text delivery so that an older
                    // filter does not arrive after the clear, then notifies the listeners
                    // immediately.
                    cancelCurrentTask();
                    for (SearchStateListener searchStateListener : searchStateListeners) {
                        if (searchStateListener != null) {
                            searchStateListener.clearFilterText();
                        }
                    }
                }

                private void cancelCurrentTask() {
                    if (searchTask != null) {
                        // false lets a delivery that has already started finish instead of
                        // interrupting it.
                        searchTask.cancel(false);
                        searchTask = null;
                    }
                }
            });
        }
        buildComponents();
    }

    private static ScheduledExecutorService createScheduler() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "SearchField");
            // The daemon flag keeps this thread from holding the JVM open.
            thread.setDaemon(true);
            return thread;
        });
        executor.setKeepAliveTime(DELAY, TimeUnit.MILLISECONDS);
        // With core timeout allowed, the single thread ends after 500 ms idle, so an idle field
        // holds no thread.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private void buildComponents() {
        createTextField();
        createPlaceholder();
        createClearArea();
    }

    private void createTextField() {
        searchText.getDocument().addDocumentListener(new DocumentListenerAdapter() {
            @Override
            public void update(Document document) {
                try {
                    String text = document.getText(0, document.getLength());
                    String s = StringUtils.nullIfEmpty(text);
                    // Non-empty text in a hidden field still counts as no search, so the listeners
                    // are told to clear.
                    boolean searchMode = searchText.isVisible() && s != null;
                    if (searchMode) {
                        search(s);
                    } else {
                        searchFinished();
                    }
                } catch (BadLocationException e) {
                    Logging.logError(e);
                }
            }
        });

        searchText.setBorder(BorderFactory.createEmptyBorder(0, DEFAULT_GAP, 0, 0));
        searchText.setFont(FontFactory.createRegular());
        searchText.setOpaque(false);
        searchText.setBackground(GlobalStyles.getTransparent());
        add(searchText, BorderLayout.CENTER);
    }

    private void createPlaceholder() {
        // The text field gets its own layout so that the placeholder fills it and sits over the
        // typing area.
        searchText.setLayout(new BorderLayout());

        placeholder = new JLabel(DEFAULT_PLACEHOLDER_TEXT);
        placeholder.setFont(FontFactory.createItalic());
        placeholder.setForeground(SoapUITreeNodeRenderer.TreeStyle.BORDER_COLOR);

        searchText.add(placeholder);

        // The placeholder shows only while no search is active and changes without the debounce
        // delay.
        internalSearchStateListeners.add(new SearchStateListener() {
            @Override
            public void setFilterText(String text) {
                placeholder.setVisible(false);
            }

            @Override
            public void clearFilterText() {
                placeholder.setVisible(true);
            }
        });
    }

    private void createClearArea() {
        JLabel clear = new JLabel(UISupport.createImageIcon("/close-6x6.png"));

        clear.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // isEnabled here is the panel's own state, so clicks are ignored while the whole
                // search field is disabled.
                if (!isEnabled()) {
                    return;
                }
                // Emptying the text fires the document listener, which then runs searchFinished
                // and resets the placeholder, the icon and the caller listeners.
                searchText.setText(null);
            }
        });

        clear.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        clear.setName("clear");
        clear.setBorder(BorderFactory.createEmptyBorder(DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP));

        JLabel magnifier = new JLabel(UISupport.createImageIcon("/component_search.png"));
        magnifier.setName("magnifier");

        magnifier.setOpaque(false);
        magnifier.setBackground(GlobalStyles.getTransparent());

        clear.setOpaque(false);
        clear.setBackground(GlobalStyles.getTransparent());

        clear.setVisible(false);
        magnifier.setVisible(true);

        CardLayout cardLayout = new CardLayout();
        JPanel buttons = new JPanel(cardLayout);
        buttons.setOpaque(false);
        buttons.setBackground(GlobalStyles.getTransparent());
        // Component names serve as card keys, so the later show calls must use the same names.
        buttons.add(clear.getName(), clear);
        buttons.add(magnifier.getName(), magnifier);
        add(buttons, BorderLayout.EAST);

        // The magnifier is shown first because the field starts empty.
        cardLayout.show(buttons, magnifier.getName());

        // The clear icon is offered only while a search is active.
        this.internalSearchStateListeners.add(new SearchStateListener() {
            @Override
            public void setFilterText(String text) {
                cardLayout.show(buttons, clear.getName());
            }

            @Override
            public void clearFilterText() {
                cardLayout.show(buttons, magnifier.getName());
            }
        });
    }

    private void search(String text) {
        for (SearchStateListener searchStateListener : internalSearchStateListeners) {
            searchStateListener.setFilterText(text);
        }
    }

    private void searchFinished() {
        for (SearchStateListener searchStateListener : internalSearchStateListeners) {
            searchStateListener.clearFilterText();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        searchText.setEnabled(enabled);
        setOpaque(enabled);
        // When disabled, the panel turns non-opaque with a transparent background so the container
        // behind it shows through.
        setBackground(enabled ? Color.WHITE : GlobalStyles.getTransparent());
    }

    /**
     * placeholder is created during construction, so this may be called on any built field.
     */
    public void setPlaceholderText(String text) {
        placeholder.setText(text);
    }
}
