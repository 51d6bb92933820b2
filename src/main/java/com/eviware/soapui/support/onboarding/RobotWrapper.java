/*
 * Drives the real mouse pointer through one shared static Robot, built when the class loads on the
 * screen device currently under the pointer. mouseClick moves the pointer to the centre of a
 * component and clicks the left button. It then waits up to half a second for a one-shot listener
 * to report the click. That listener puts the pointer back where it was. moveTo just moves the
 * pointer to the given screen coordinates.
 */
package com.eviware.soapui.support.onboarding;

import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.ThreadPools;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class RobotWrapper {
	private static Robot robot;

	static {
		initRobot();
	}

	public static void mouseClick(Component component) {
		Rectangle bounds = component.getBounds();
		// center of the component in its own coordinate space
		Point point = new Point(bounds.width / 2, bounds.height / 2);
		SwingUtilities.convertPointToScreen(point, component);
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		// Saved before the move so the listener below can return the pointer to where the user
		// left it.
		final Point current = pointerInfo.getLocation();
		robot.mouseMove((int) point.getX(), (int) point.getY());
		final Object locker = new Object();

		// On the click, the listener restores the pointer from a pool thread, detaches itself and
		// wakes the caller waiting on locker.
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				ThreadPools.getThreadPool().execute(() -> {
					robot.mouseMove((int) current.getX(), (int) current.getY());
					component.removeMouseListener(this);
					synchronized (locker) {
						locker.notifyAll();
					}
				});
			}
		});

		robot.mousePress(InputEvent.BUTTON1_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_MASK);

		synchronized (locker) {
			try {
				// Bounded wait: if the click is not reported within 500 ms, the method returns
				// anyway.
				locker.wait(500);
			} catch (InterruptedException e) {
				Logging.logError(e);
			}
		}
	}

	private static void initRobot() {
		try {
			robot = new Robot(MouseInfo.getPointerInfo().getDevice());
			// Each generated event is followed by a 100 ms pause and a wait for the event queue to
			// go idle.
			robot.setAutoDelay(100);
			robot.setAutoWaitForIdle(true);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}

	public static void moveTo(Point point) {
		robot.mouseMove(point.x, point.y);
	}
}
