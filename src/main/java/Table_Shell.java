/*
 * Builds a window with a File menu and three tabs, then runs the event loop until the window
 * closes. Open parses a chosen file into the shared rdg model when the name ends in .xml or .htc.
 * It also appends the file's raw lines to the File Text tab and lists the model's nodes in the
 * Inner Data tab. Save writes rdg out through dom or rdg itself, or writes the File Text tab as
 * plain text for .txt names. The Table tab draws each node of rdg as a rectangle whenever the
 * canvas gets a paint event.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class Table_Shell {
    Display display;
    Shell  shell;
    Text   text;
    TabFolder  tab;
    Canvas c;  
    Text inner_data;
    /**
     * rdg is the one model shared by open, save, the Inner Data listing and the canvas painter;
     * save can replace it with the value returned by rdg_c, after which every later use sees the
     * new object.
     */
    RDG rdg = new RDG();
    RDG_calculator rdg_c = new RDG_calculator();
    DOM dom = new DOM();
    //XML_generateに渡すスタイルシートの番号
    int h3code_xsl=0;
    /**
     * Code 1 goes with the output name prefixed "1_" and code 2 with "2_"; both are written from
     * the model after the second transformation in save.
     */
    int h3code_p_1_xsl=1;
    int h3code_p_2_xsl=2;
    /**
     * Construction does not return until the shell is disposed, because the dispatch loop runs
     * here; the display is disposed right after, so no widget of this object is usable once the
     * constructor ends.
     */
    public Table_Shell() {
        display = new Display();
        shell   = new Shell( display );
        shell.setText("RD Table Editor");  
        shell.setLayout(new FillLayout());
        Menu menubar = new Menu(shell, SWT.BAR);
        shell.setMenuBar(menubar);
        
        MenuItem File = new MenuItem(menubar, SWT.CASCADE);
        File.setText("File");
        Menu menu = new Menu(File);
        File.setMenu(menu);
        MenuItem New = new MenuItem(menu, SWT.PUSH);
        New.setText("New");
        New.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent se){
            
	        MessageBox mes = new MessageBox(shell, SWT.OK);
	        mes.setText("New");
	        mes.setMessage("New\u304c\u9078\u629e\u3055\u308c\u305f\u3002");
	        mes.open();
		}
	});
        MenuItem separator1 = new MenuItem(menu, SWT.SEPARATOR);
        MenuItem Open = new MenuItem(menu, SWT.PUSH);
        Open.setText("Open");
        Open.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent se){
            open();
		}
	});
        MenuItem separator2 = new MenuItem(menu, SWT.SEPARATOR);
        MenuItem Save = new MenuItem(menu, SWT.PUSH);
        Save.setText("Save");
        Save.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent se){
            save();
	    }
	});
        MenuItem separator3 = new MenuItem(menu, SWT.SEPARATOR);
        MenuItem Exit = new MenuItem(menu, SWT.PUSH);
        Exit.setText("Exit");
        Exit.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent se){
            
	        MessageBox mes = new MessageBox(shell, SWT.OK);
	        mes.setText("Exit");
	        mes.setMessage("Exit\u304c\u9078\u629e\u3055\u308c\u305f\u3002");
	        mes.open();
		}
	});
        

        // Tabs appear in creation order: Table, Inner Data, File Text.
        tab         = new TabFolder(shell, SWT.NONE);
        Font  f1    = new Font( display, "MS UI Gothic", 15, SWT.BOLD);


        c      = new Canvas( tab, SWT.NONE );
        c.setBackground( display.getSystemColor(SWT.COLOR_WHITE) ); 
        // Painting is driven by the canvas: each paint event redraws every node from the current
        // rdg, so model changes show up at the next paint.
        c.addPaintListener( new PaintListener() {
            public void paintControl( PaintEvent pe ) {
            	rdg_draw(rdg, pe.gc);
            }
        });

        TabItem tab_g  = new TabItem( tab, SWT.NONE );
        tab_g.setText(  "Table" );
        tab_g.setControl( c );
        
        inner_data   = new Text( tab, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
     
        TabItem tab_inner_data   = new TabItem( tab, SWT.NONE );
        tab_inner_data.setText( "Inner Data" );
        tab_inner_data.setControl( inner_data );
        
        
        
        text   = new Text( tab, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        

        TabItem tab_item1  = new TabItem( tab, SWT.NONE );
        tab_item1.setText(  "File Text" );
        tab_item1.setControl( text );
        


        shell.setSize( 900, 900 );
        shell.open();

        // readAndDispatch returns false when no event is waiting; sleep then blocks until one
        // arrives, which keeps the loop from spinning.
        while( !shell.isDisposed() ) {
            if( !display.readAndDispatch() ) display.sleep();
        }

        f1.dispose();
        display.dispose();
    }
    
    /**
     * Model loading and text display are independent: the extension of the chosen name decides
     * whether rdg is parsed, while any chosen file, whatever its extension, is appended to the
     * File Text tab.
     */
    public void open(){

       //ファイルダイアログの作成
    	FileDialog dlg = new FileDialog(shell, SWT.OPEN);
        //ファイルダイアログの設定
        //拡張子でフィルタリング
        dlg.setFilterExtensions(new String[] {"*.xml", "*.htc","*.txt", "*.*"});
        // Names pair with the extensions above by position, so both arrays must keep the same
        // order and length.
        dlg.setFilterNames(new String[]
          {
            "XML File (*.xml)",
            "H3-Code (*.htc)",
            "\u30c6\u30ad\u30b9\u30c8\u30d5\u30a1\u30a4\u30eb (*.txt)",
            "\u3059\u3079\u3066\u306e\u30d5\u30a1\u30a4\u30eb (*.*)"
         });

        // f_path is null when the dialog is cancelled, and the text load below is skipped in that
        // case.
        String f_path = dlg.open();             //開くファイル
        String f_name = dlg.getFileName ();     //ファイル名を取得
        String f_directory = dlg.getFilterPath();  //ファイルが格納されているディレクトリを取得	

        System.out.println(f_path);
        System.out.println(f_name);
        System.out.println(f_directory);
	
        //XMLファイルのparse
        if(f_name.endsWith(".xml")){
        	// The model path is rebuilt from directory and name. Any other extension leaves rdg
        	// unchanged, and the file is only shown as text.
        	dom.ReadXML(rdg,f_directory+File.separator+f_name);
        }
        else if (f_name.endsWith(".htc")){
        	// For .htc the model reads the file itself from the rebuilt path; dom is not involved.
        	rdg.Readhtc(f_directory+File.separator+f_name);
        	
        }
        else{
        	System.out.println("The extension is not \".xml\" or \".htc\"");
        }
	
        if ( f_path != null ){
            //ファイル選択がされた
            try{
                // InputStreamReader without a charset decodes with the platform default, and
                // readLine drops line terminators, so each line is re-terminated with a newline
                // and one blank line is added after the file.
                FileInputStream fi = new FileInputStream(f_path);
                InputStreamReader is = new InputStreamReader(fi);
                BufferedReader br = new BufferedReader(is);			
                String str;
			
                while((str=br.readLine())!=null){
                    text.append(str+"\n");            
                }
                text.append("\n");
                // If reading throws, the exception is only printed and the lines already appended
                // stay in the tab.
                br.close();
            }catch (Exception e){
                e.printStackTrace();
            }
            
            
        }
        // The listing runs even after a cancelled or unsupported selection, reprinting whatever
        // rdg holds at that moment.
        rdg_draw_inner_data(rdg);
        
    	
    }
    
    
    /**
     * The extension of the typed name picks the output: .xml and .htc write the model, .txt writes
     * the File Text tab's contents, and any other name writes nothing.
     */
    public void save(){

       	//ファイルダイアログの作成 SWT.SAVEを使用
        
        	FileDialog dlg = new FileDialog(shell, SWT.SAVE);
        //ファイルダイアログの設定
        //拡張子でフィルタリング
        dlg.setFilterExtensions(new String[] {"*.xml", "*.htc","*.txt", "*.*"});
	dlg.setFilterNames(new String[]
  	  {
    	    "XML File (*.xml)",
    	    "H3-Code (*.htc)",
            "\u30c6\u30ad\u30b9\u30c8\u30d5\u30a1\u30a4\u30eb (*.txt)",
    	    "\u3059\u3079\u3066\u306e\u30d5\u30a1\u30a4\u30eb (*.*)"
	  });

  	String f_path = dlg.open();                //保存するファイル
  	String f_name = dlg.getFileName ();        //保存するファイル名  	
  	String f_directory = dlg.getFilterPath();  //ファイルが保存されるディレクトリを取得      
    
        //選択がキャンセルされたら処理しない
  	if ( f_path == null ) {   	
    	    //選択がキャンセルされた
    	    return;    
  	}
        
        //指定したファイルが既に存在する場合は上書きしてもよいか確認する。
        File file = new File( f_path );
        // Only the chosen path is checked before overwriting; answering No returns before any
        // output is written.
        if ( file.exists() ){
 
        	//メッセージボックスの表示
        	MessageBox mes = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
        	mes.setText("\u4fdd\u5b58");
        	mes.setMessage("\u4e0a\u66f8\u304d\u3057\u3066\u3088\u308d\u3044\u3044\u3067\u3059\u304b\uff1f");
        	//ボタンが押された時の処理
        	if(mes.open() == SWT.NO){
        		//NOが押された。処理中断
        		return;
        	}
        }
	
  	//XMLファイルの出力
        if(f_name.endsWith(".xml")){
        	// Order matters: the first file comes from the model after get_c_RDG, then rdg is
        	// replaced again by get_p_d_row_s_RDG before both prefixed files, so the field keeps
        	// the result of both steps after saving. For "t.xml" the names passed are "t.xml",
        	// "1_t.xml" and "2_t.xml", each with the directory plus separator.
        	rdg = rdg_c.get_c_RDG(rdg);
        	dom.XML_generate(rdg,f_name,h3code_xsl,f_directory+File.separator);
        	rdg = rdg_c.get_p_d_row_s_RDG(rdg);
        	dom.XML_generate(rdg,"1_"+f_name,h3code_p_1_xsl,f_directory+File.separator);
        	dom.XML_generate(rdg,"2_"+f_name,h3code_p_2_xsl,f_directory+File.separator);
        	
        }
        else if (f_name.endsWith(".htc")){
        	rdg.Savehtc(f_name,f_directory+File.separator);
        	
        }
        else{
        	// A .txt name also reaches this message before the plain-text block below writes it.
        	System.out.println("The extension is not \".xml\" or \".htc\"");
        }
	
  	//ここから保存処理
        if(f_name.endsWith(".txt")){
            try{
                // FileOutputStream replaces the file's whole contents, and the writer encodes the
                // tab's text with the platform default charset.
                FileOutputStream fo = new FileOutputStream(file);
                OutputStreamWriter os = new OutputStreamWriter(fo);
                BufferedWriter bw = new BufferedWriter(os);
                bw.write(text.getText());
                bw.flush();
                bw.close();
            }catch (Exception e){
                e.printStackTrace();
                // Write failures are both printed and shown to the user in an error box carrying
                // the exception's text.
                MessageBox mes = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
                mes.setText("\u4fdd\u5b58");
                mes.setMessage(e.toString());
                mes.open();
            }
        }
    }
    
    /**
     * Each node becomes one line of name=value pairs appended to the Inner Data tab; nodes are
     * looked up with i from 1 to size(), so the model's entries are expected under exactly those
     * keys. Any exception stops the listing and is only printed, leaving the lines already
     * appended.
     */
    public void rdg_draw_inner_data(RDG t_rdg) {
    	
    	
    	try{
    		int numberofkey=t_rdg.nodes.size();
    		String str;
    		
    		for(int i=1;i<=numberofkey;i++){
    			
    			RDG_node node = (RDG_node) t_rdg.nodes.get(new Integer(i));
    			str= "id="+"\""+node.id+"\" c_type="+"\""+node.c_type+"\" "
    			+"nwe_left="+"\""+node.nwe_left+"\" swe_left="+"\""+node.swe_left+"\" " 
                +"nwe_right="+"\""+node.nwe_right+"\" swe_right="+"\""+node.swe_right+"\" "
                +"wwe_upper="+"\""+node.wwe_upper+"\" ewe_upper="+"\""+node.ewe_upper+"\""
                +" wwe_lower="+"\""+node.wwe_lower+"\" ewe_lower="+"\""+node.ewe_lower+"\" "
                +"nw="+"\""+node.nw+"\" sw="+"\""+node.sw+"\" ww="+"\""+node.ww+"\" ew="+"\""+node.ew+"\" "
                +"content_id="+"\""+node.content_id+"\" content_align="+"\""+node.content_align+"\""
                +"d_row_s= "+node.d_row_s+" nw_l_p_id = "+node.nw_l_p_id+" sw_l_p_id = "+node.sw_l_p_id+" "
                +"ww_upper_p_id = "+node.ww_upper_p_id+" ew_upper_p_id = "+node.ew_upper_p_id+" "
    			+"rowspan = "+node.RowSpan+" colspan = "+node.ColSpan+" width = "+node.Width+" height = "
    			+node.Height;
    			inner_data.append(str+"\n");
    			
    		}
    		inner_data.append("\n");
    	}catch (Exception e){
    		
   			e.printStackTrace();
   		}
    	
    	
    	
	      
    }

  /**
   * Draws each node's outline, with x from ww and y from nw, into an off-screen image the size of
   * the canvas client area. It then copies the image to the canvas through the paint event's GC
   * in one call; anything beyond that area is clipped.
   */
  public void rdg_draw( RDG t_rdg, GC gc ) {
    
    // As in the listing, nodes are fetched with Integer keys 1 through size().
    int numberofkey = t_rdg.nodes.size();
    
    Image bgImage=new Image(display, c.getClientArea());
    GC gcB = new GC( bgImage );
    for( int i = 1 ; i <= numberofkey; i++ ){
      RDG_node t_node = (RDG_node) t_rdg.nodes.get(new Integer(i) );
      int ww = t_node.ww;
      int nw = t_node.nw;
      int Width  = t_node.Width;
      int Height = t_node.Height;
      gcB.setForeground( display.getSystemColor(SWT.COLOR_BLACK) );
      // With ww=10, nw=20, Width=50 and Height=30, the outline has its corners at (10,20) and
      // (60,50), since SWT draws the right and bottom edges at x+width and y+height.
      gcB.drawRectangle( ww, nw, Width, Height );
    }
    
    // The image is drawn at the canvas origin, so off-screen coordinates map one to one onto the
    // canvas.
    gc.drawImage(bgImage,0,0);
    bgImage.dispose();
    gcB.dispose();
  }
  

}
