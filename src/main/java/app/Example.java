/*
 * Joins the command-line words, prints the measured size of each as a line of a TextLabel, then
 * stores the joined text's UTF-8 bytes in a Dimensions setting and prints them back. The words
 * pass through an ObjectQueue into an array and a space-joined string. Font metrics come from an
 * off-screen image, so no window is needed. The bytes go into Dimensions, which is registered in
 * SettingsRegistry, then read back and decoded.
 */
package app;

import app.ui.label.TextLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.a.core.ObjectQueue;

import taldedex.yjkl.xmud.merj.Dimensions;
import taldedex.yjkl.xmud.merj.SettingsRegistry;

/** Queues words, measures them as the lines of a label and keeps their bytes as a setting. */
public class Example {
	public static void main(String[] args) throws Exception {
		// With no words it prints usage and exits with status 1 before anything is built.
		if (args.length == 0) {
			System.err.println("usage: java -cp target/classes app.Example WORD...");
			System.exit(1);
		}

		ObjectQueue queue = new ObjectQueue();
		for (int i = 0; i < args.length; i++)
			queue.add(args[i]);
		// The array is sized after all adds, so each poll in the loop below fills one slot.
		String[] words = new String[queue.size()];
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < words.length; i++) {
			words[i] = (String) queue.poll();
			// The separator is empty for the first word only, so "a" and "b" become "a b" with no
			// leading space.
			text.append(i == 0 ? "" : " ").append(words[i]);
		}

		TextLabel label = new TextLabel();
		label.setLines(words);
		// A 1x1 image supplies a Graphics object only to get FontMetrics for the label's font.
		FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
				.getGraphics().getFontMetrics(label.getFont());
		Dimension[] sizes = label.getLineDimensions(metrics);
		for (int i = 0; i < words.length; i++)
			System.out.println(words[i] + ": " + sizes[i].width + " x " + sizes[i].height);

		byte[] bytes = text.toString().getBytes("UTF-8");
		Dimensions dimensions = new Dimensions();
		dimensions.setDataLength(bytes.length);
		// The data length is set to the byte count before the bytes are read in.
		dimensions.readFrom(bytes);
		SettingsRegistry.getInstance().setDimensions(dimensions);
		Dimensions copy = (Dimensions) SettingsRegistry.getInstance().getDimensions();
		System.out.println(new String(copy.toBytes(), "UTF-8"));
	}
}
