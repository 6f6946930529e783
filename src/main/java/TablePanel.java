/*
 * A panel whose paint draws one fixed line from (100,100) to (180,120).
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class TablePanel 
	extends JPanel
{
	public void paint(Graphics g)
	{
		Graphics2D g2=(Graphics2D)g;
		double x1=100;double y1=100;double x2=180; double y2=120;
		g2.draw(new Line2D.Double(x1,y1,x2,y2));
		return;
	}
}
