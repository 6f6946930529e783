/*
 * Opens an AWT window whose File menu loads an RDG from XML or saves it as XML and HTML. Lode
 * reads the chosen file into the shared rdg through DOM.ReadXML. Save runs
 * RDG_calculator.get_c_RDG and writes the chosen name with the plain stylesheet. It then runs
 * get_p_d_row_s_RDG and writes copies prefixed 1_ and 2_ with the two p stylesheets, so one save
 * yields three XML and three HTML files.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class RDG_Frame extends Frame implements ActionListener,
						ItemListener,WindowListener{

RDG rdg = new RDG();							//RDGクラスのオブジェクトを作成//
RDG_calculator rdg_c = new RDG_calculator();
DOM dom = new DOM();
/**
 * Passed as XML_generate's p argument to pick the stylesheet: 0 selects the plain one, and 1 and 2
 * select the p variants.
 */
int h3code_xsl = 0;
int h3code_p_1_xsl = 1;
int h3code_p_2_xsl = 2;

RDG_Frame(String title){
super(title);
addWindowListener(this);
MenuBar mb = new MenuBar();
setMenuBar(mb);
Menu File = new Menu("File");
mb.add(File);
MenuItem Lode = new MenuItem("Lode");
Lode.addActionListener(this);
File.add(Lode);
MenuItem Save = new MenuItem("Save");
Save.addActionListener(this);
File.add(Save);
}

public static void main(String[] args){
RDG_Frame frame = new RDG_Frame("RD Table Editor");
frame.setSize(900,900);
frame.setVisible(true);
}

public void actionPerformed(ActionEvent ae){

String eventname = ae.getActionCommand();
System.out.println(eventname);
FileDialog fd = null;
if(eventname=="Lode"){
fd = new FileDialog(this,"File Dialog",FileDialog.LOAD);
}else if(eventname=="Save"){
fd = new FileDialog(this,"File Dialog",FileDialog.SAVE);
}
fd.show();
String filename = fd.getFile();
String filedirectory = fd.getDirectory();
System.out.println(filename+"8"+filedirectory);
// Cancelling the dialog leaves getFile null, so nothing is loaded or saved.
if(filename==null){
return;
}
if(eventname=="Lode"){
dom.ReadXML(rdg,(filedirectory+filename));
System.out.println(filedirectory+filename);
}
if(eventname=="Save"){
// The first file is written from get_c_RDG's result, and the 1_ and 2_ files from
// get_p_d_row_s_RDG applied after it, so this order decides what each file holds.
rdg = rdg_c.get_c_RDG(rdg);
dom.XML_generate(rdg,filename,h3code_xsl,filedirectory);
rdg = rdg_c.get_p_d_row_s_RDG(rdg);
dom.XML_generate(rdg,"1_"+filename,h3code_p_1_xsl,filedirectory);
dom.XML_generate(rdg,"2_"+filename,h3code_p_2_xsl,filedirectory);
System.out.println(filename);
}

}

public void itemStateChanged(ItemEvent ie){}
public void windowActivated(WindowEvent we){}
public void windowClosed(WindowEvent we){}
/**
 * Closing the window disposes the frame; the other window events do nothing.
 */
public void windowClosing(WindowEvent we){dispose();}
public void windowDeactivated(WindowEvent we){}
public void windowDeiconified(WindowEvent we){}
public void windowIconified(WindowEvent we){}
public void windowOpened(WindowEvent we){}
}
