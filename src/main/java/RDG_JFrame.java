/*
 * Builds a window with a File menu whose Open, Save and Exit items all go to actionPerformed,
 * which loads or writes the table graph held in the rdg field. Open reads a .xml file through dom
 * or a .htc file through rdg itself. Save of a .xml file first runs calculator passes that replace
 * rdg, then writes three XML files. Exit prints the graph, and closing the window ends the
 * process.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class RDG_JFrame
	extends JFrame
	implements ActionListener,ItemListener,WindowListener
{
	RDG rdg=new RDG();
	RDG_calculator rdg_c= new RDG_calculator();
	DOM dom=new DOM();	
	/**
	 * These three codes go to dom.XML_generate as its third argument, one code for each file
	 * written on a .xml Save.
	 */
	int      h3code_xsl=0;
	int      h3code_p_1_xsl=1;
	int      h3code_p_2_xsl=2;
RDG_JFrame(String title)
{
	super(title);
	addWindowListener(this);
	JMenuBar menuBar=new JMenuBar();
	JMenu File=new JMenu("File");
	menuBar.add(File);
	JMenuItem Open=new JMenuItem("Open");
	Open.addActionListener(this);
	Open.setActionCommand("Open");
	JMenuItem Save=new JMenuItem("Save");
	Save.addActionListener(this);
	Save.setActionCommand("Save");
	JMenuItem Exit=new JMenuItem("Exit");
	Exit.addActionListener(this);
	Exit.setActionCommand("Exit");
	File.add(Open);
	File.add(Save);
	File.addSeparator();
	File.add(Exit);
	setJMenuBar(menuBar);
	this.getContentPane().add(new TablePanel());
}
public static void main(String[] args)
{
	RDG_JFrame frame=new RDG_JFrame("RD Table Editor");
	frame.setSize(900,900);
	frame.setVisible(true);
}
public void actionPerformed(ActionEvent ae)
{
	String action=ae.getActionCommand();
	System.out.println(action);
        // A chooser is built for every command, Exit included, but it is only shown for Open and
        // Save.
        JFileChooser fc=new JFileChooser();
        if((action.equals("Open"))||(action.equals("Save")))
        {
        if(action.equals("Open"))
        {
         fc.showOpenDialog(this);   
         System.out.println(action);
        }
          else
           if(action.equals("Save"))  
           {
           fc.showSaveDialog(this);
           System.out.println("1");
           }
           File file=fc.getSelectedFile();
           // the dialog was cancelled
           if(file==null)
           return;
           System.out.println(file.getPath());
           String filename=file.getName();
           String filedirectory=file.getParent();
           String filepath=file.getPath();
           if(action.equals("Open"))
           {
           if(filename.endsWith(".xml"))
           dom.ReadXML(rdg,filedirectory+File.separator+filename);
           else
           if(filename.endsWith(".htc"))
           rdg.Readhtc(filedirectory+File.separator+filename);
           else System.out.println("The extension is not \".xml\" or \".htc\"");
           System.out.println(filedirectory+File.separator+filename);

           }
           
           if(action.equals("Save"))
           {
           if(filename.endsWith(".xml"))
           {
           // get_c_RDG fills in each node's neighbour ids, spans, width and height, and it marks
           // the row starts with d_row_s. The first file is written with those marks.
           rdg=rdg_c.get_c_RDG(this.rdg);           
           dom.XML_generate(rdg,filename,this.h3code_xsl,filedirectory+File.separator);
           // This pass marks every left-column row start with d_row_s=1 and clears the marks to
           // its right. For that reason it must run after the first file is written. The "1_" and
           // "2_" files see these marks instead.
           rdg=rdg_c.get_p_d_row_s_RDG(this.rdg);
           // Saving table.xml also writes 1_table.xml and 2_table.xml in the same directory.
           dom.XML_generate(rdg,"1_"+filename,this.h3code_p_1_xsl,filedirectory+File.separator);
           dom.XML_generate(rdg,"2_"+filename,this.h3code_p_2_xsl,filedirectory+File.separator);
           }
           else
           if(filename.endsWith(".htc"))
           rdg.Savehtc(filename,filedirectory+File.separator);
           else System.out.println("The extension is not \".xml\" or \".htc\"");
           System.out.println(filedirectory+File.separator+filename);
           }
         
        }
        
         if(action.equals("Exit"))
         {
           System.out.println("2");
           // Prints nodes by id from 1 to the node count. The window stays open.
           rdg_c.print_RDG(this.rdg);
         }

         

	
}
public void itemStateChanged(ItemEvent ie)
{
	
}

public void windowActivated(WindowEvent we){}
public void windowClosed(WindowEvent we){}
public void windowClosing(WindowEvent we)
{
	// Closing the window ends the JVM without saving.
	System.exit(0);
}
public void windowDeactivated(WindowEvent we){}
public void windowDeiconified(WindowEvent we){}
public void windowIconified(WindowEvent we){}
public void windowOpened(WindowEvent we){}
}
