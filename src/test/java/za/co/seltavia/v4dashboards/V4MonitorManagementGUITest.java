/*
 * Drives the monitor management window of the running program through Swing. The test selects the
 * first monitor and slide, edits the slide name, applies it, and reads the saved config back with
 * the program's JSON mapper. It then starts and stops the monitor and checks the [RUNNING] marker
 * in the first row of the monitor list. Finally it adds a slide and checks that slide's default
 * name and colours as saved. Swing state is touched only on the event thread, and each clicked
 * button's message dialog is closed before the test goes on.
 */
package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guicedee.client.IGuiceContext;
import com.guicedee.client.implementations.ObjectBinderKeys;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.gui.V4MonitorManagementGUI;

class V4MonitorManagementGUITest
{
	/**
	 * Runs action on the event dispatch thread and waits up to 60 s for its result; an exception
	 * thrown by action comes back wrapped in an ExecutionException.
	 */
	private static <T> T onEventThread(Callable<T> action) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(action);
		SwingUtilities.invokeLater(task);
		return task.get(60, TimeUnit.SECONDS);
	}

	/**
	 * Walks depth first, each component followed by all of its descendants; every Swing JComponent
	 * is a Container, so nested panels are searched too.
	 */
	private static Stream<Component> components(Container container)
	{
		return Arrays.stream(container.getComponents())
		             .flatMap(c -> Stream.concat(Stream.of(c), c instanceof Container inner ? components(inner) : Stream.empty()));
	}

	private static AbstractButton button(Container window, String text)
	{
		// The first match in walk order wins; if no button has that text, orElseThrow fails the
		// test with NoSuchElementException.
		return components(window).filter(c -> c instanceof AbstractButton b && text.equals(b.getText()))
		                         .map(AbstractButton.class::cast)
		                         .findFirst()
		                         .orElseThrow();
	}

	private static V4MonitorDTO[] saved() throws Exception
	{
		// Reads the config file from the working directory with the same mapper the program writes
		// it with.
		return IGuiceContext.get(ObjectBinderKeys.DefaultObjectMapper)
		                    .readValue(new File("v4-dashboards-config.json"), V4MonitorDTO[].class);
	}

	/**
	 * Clicks the button on the event thread, then closes the message the click shows.
	 */
	private static void click(Container window, String text) throws Exception
	{
		AbstractButton button = button(window, text);
		// doClick is queued rather than waited on, because the click opens a modal dialog and a
		// waited-on call would block until that dialog closed.
		SwingUtilities.invokeLater(button::doClick);
		// Polls every 100 ms, up to 600 times or about 60 s, and disposes the first showing dialog
		// on the event thread.
		for (int i = 0; i < 600; i++)
		{
			Thread.sleep(100);
			for (Window shown : Window.getWindows())
			{
				if (shown instanceof JDialog && shown.isShowing())
				{
					onEventThread(() -> {
						shown.dispose();
						return null;
					});
					return;
				}
			}
		}
		throw new AssertionError("no message after " + text);
	}

	private static String firstRow(JList<?> list) throws Exception
	{
		// Renders row 0 with the list's own renderer, to read the text a user sees rather than the
		// model object; the raw JList cast lets the wildcard-typed list take the element back.
		return onEventThread(() -> ((JLabel) ((JList) list).getCellRenderer()
		                                                   .getListCellRendererComponent(list, list.getModel()
		                                                                                           .getElementAt(0), 0, false, false)).getText());
	}

	@Test
	void appliedSlideIsSavedAndStartThenStopShowsThenClearsRunning() throws Exception
	{
		RunningProgram.start();
		V4MonitorManagementGUI gui = IGuiceContext.get(V4MonitorManagementGUI.class);
		// Lists are found in walk order; as the later checks show, lists[0] holds the monitors and
		// lists[1] the slides.
		JList<?>[] lists = onEventThread(() -> {
			gui.showGUI();
			return components(gui).filter(JList.class::isInstance)
			                      .toArray(JList[]::new);
		});
		// The first plain text field of the form is the dashboard name.
		JTextField name = components(gui).filter(c -> c.getClass() == JTextField.class)
		                                 .map(JTextField.class::cast)
		                                 .findFirst()
		                                 .orElseThrow();
		// Selecting a monitor and a slide fills the form, so the name field must already hold text
		// before the new name overwrites it.
		String shown = onEventThread(() -> {
			lists[0].setSelectedIndex(0);
			lists[1].setSelectedIndex(0);
			String filled = name.getText();
			name.setText("Edited in the window");
			return filled;
		});
		assertFalse(shown.isEmpty());

		click(gui, "Apply Slide Changes");
		// Applying writes the file, so the edited name must appear on the first monitor's first
		// slide.
		assertEquals("Edited in the window", saved()[0].getSlideshow()
		                                             .get(0)
		                                             .getDashboardName());

		click(gui, "Start Monitor");
		// Starting marks the monitor's row with a [RUNNING] suffix, and stopping removes it.
		assertTrue(firstRow(lists[0]).endsWith(" [RUNNING]"));
		click(gui, "Stop Monitor");
		assertFalse(firstRow(lists[0]).contains("[RUNNING]"));

		// A new slide's default colours, written as rgb(...) and rgba(...), are saved as they are.
		onEventThread(() -> {
			// Add Slide is clicked straight through doClick because, unlike the buttons passed to
			// click, it is not followed by a message to close.
			button(gui, "Add Slide").doClick();
			return null;
		});
		click(gui, "Apply Slide Changes");
		List<V4DashboardConfigDTO> slides = saved()[0].getSlideshow();
		// A new slide is appended, so it is the last in the saved slideshow.
		V4DashboardConfigDTO added = slides.get(slides.size() - 1);
		assertEquals("New Dashboard", added.getDashboardName());
		assertEquals("rgba(54, 162, 235, 0.2)", added.getPackedColour());
		assertEquals("rgba(255, 205, 86, 0.2)", added.getTargetLineColour());
		onEventThread(() -> {
			// Hides the window so that it does not stay up for later tests in this JVM.
			gui.setVisible(false);
			return null;
		});
	}
}
