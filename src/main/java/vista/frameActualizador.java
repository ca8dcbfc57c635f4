/*
 * Swing window that lists markets in a table and refreshes them through GestorPrincipal, once at
 * startup and then on each tick of a RelojModeloSwing timer. The constructor creates the
 * DefaultTableModel before initGUI, so the JTable and every refresh call share the same model.
 * initGUI also builds the timer and registers an observer that triggers the refresh. The
 * Detener/Iniciar menu item toggles the timer and the encendido flag together. Closing the window
 * and choosing Salir both stop the timer and then exit the JVM.
 */
package vista;

import beans.GestorPrincipal;
import beans.RelojModeloSwing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class frameActualizador extends javax.swing.JFrame {
	private JMenuBar menuBar;
	private JMenuItem jMenuItem_detener_activar;
	private JMenuItem jMenuItem_salir;
	private JLabel jlabel_estado_descripcion;
	private JLabel label_estado;
	private JScrollPane panel;
	private JTable jTable;
	private JPanel jpanel;
	private JMenu jMenu_actualizador;
	private RelojModeloSwing contador;
	private DefaultTableModel modelo;
	private boolean encendido;
	private GestorPrincipal gestorPrincipal;

	/**
	 * Builds the frame on the event dispatch thread, and passing null to setLocationRelativeTo
	 * centres it on the screen.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frameActualizador inst = new frameActualizador();
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}
	
	public frameActualizador() {
		super();
		
		// Nimbus is set before any component is created, so the whole frame uses it. If it fails
		// to load, the default look and feel stays and construction continues.
		try {
	        UIManager.setLookAndFeel(
	            "javax.swing.plaf.nimbus.NimbusLookAndFeel");
	    } 
	    catch (Exception e) {
	       e.printStackTrace();
	    }
		
		this.modelo = new DefaultTableModel();
		// Starts as true to match the initial menu text Detener; encender_apagar flips the flag
		// and the text together.
		this.encendido = true;
		this.gestorPrincipal = new GestorPrincipal();
		initGUI();
		// The first refresh runs here, after initGUI has added the five columns, so the new rows
		// land in a model that already has its columns. The value 100 is passed on to
		// GestorPrincipal unchanged.
		this.gestorPrincipal.actualizarMercados(modelo, 100);
	}
	
	private void initGUI() {
		try {
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					cerrar_aplicacion();
				}
			});
			// DISPOSE alone would only close the window, but the windowClosing listener above runs
			// first and calls System.exit.
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			{
				jpanel = new JPanel();
				getContentPane().add(jpanel, BorderLayout.CENTER);
				// With a null layout, every child is placed with setBounds, so the sizes here and
				// below must be changed together.
				jpanel.setLayout(null);
				jpanel.setPreferredSize(new java.awt.Dimension(830, 339));
				jpanel.setSize(830, 339);
				{
					panel = new JScrollPane();
					jpanel.add(panel);
					panel.setBounds(12, 51, 800, 272);
					{
						modelo.addColumn("Mercados");
						modelo.addColumn("Fecha");
						modelo.addColumn("Hora");
						modelo.addColumn("Tiempo");
						modelo.addColumn("Actualización");
						jTable = new JTable(modelo);
						TableColumn columna;
						// getColumn finds a column by its header text, so each string must match
						// an addColumn name exactly. Otherwise it throws IllegalArgumentException,
						// which the outer catch only prints.
						columna = jTable.getColumn("Mercados");
						columna.setPreferredWidth(300);
						columna = jTable.getColumn("Fecha");
						columna.setPreferredWidth(200);
						columna = jTable.getColumn("Hora");
						columna.setPreferredWidth(200);
						columna = jTable.getColumn("Actualización");
						columna.setPreferredWidth(200);
						columna = jTable.getColumn("Tiempo");
						columna.setPreferredWidth(200);
						panel.setViewportView(jTable);
						jTable.setBounds(88, 0, 206, 109);
					}
				}
				{
					label_estado = new JLabel();
					jpanel.add(label_estado);
					label_estado.setText("Estado");
					label_estado.setBounds(12, 19, 56, 16);
					label_estado.setFont(new java.awt.Font("Segoe UI", Font.BOLD, 12));
				}
				{
					jlabel_estado_descripcion = new JLabel();
					jpanel.add(jlabel_estado_descripcion);
					jlabel_estado_descripcion.setText("En linea");
					jlabel_estado_descripcion.setBounds(63, 19, 67, 16);
					jlabel_estado_descripcion.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
				}
			}
			{
				menuBar = new JMenuBar();
				setJMenuBar(menuBar);
				{
					jMenu_actualizador = new JMenu();
					menuBar.add(jMenu_actualizador);
					jMenu_actualizador.setText("Actualizador");
					{
						jMenuItem_detener_activar = new JMenuItem();
						jMenu_actualizador.add(jMenuItem_detener_activar);
						jMenuItem_detener_activar.setText("Detener");
						jMenuItem_detener_activar.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent actionevent) {
								encender_apagar();
							}
						});
					}
					{
						jMenuItem_salir = new JMenuItem();
						jMenu_actualizador.add(jMenuItem_salir);
						jMenuItem_salir.setText("Salir");
						jMenuItem_salir.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent actionEvent) {
								cerrar_aplicacion();
							}
						});
					}
				}
			}
			// The timer must exist before any menu action or window close can call detener or
			// iniciar on it.
			this.crear_contador();
			pack();
			setSize(840, 400);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	private void encender_apagar() {
		if(this.encendido){
			this.jMenuItem_detener_activar.setText("Iniciar");
			this.encendido = false;
			this.contador.detener();
		} else {
			this.jMenuItem_detener_activar.setText("Detener");
			this.encendido = true;
			this.contador.iniciar();
		}
		
		this.repaint();
	}
	
	private void crear_contador(){
		// Refresca los mercados cada dos minutos.
		this.contador = new RelojModeloSwing(120*1000);
		
		this.contador.addObserver(new Observer() {
			public void update(Observable unObservable, Object dato) {
				gestorPrincipal.actualizarMercados(modelo,100);
			}
		});
	}
	
	private void cerrar_aplicacion() {
		this.contador.detener();
		// Ends the JVM with status 0; both Salir and the window-closing listener reach this point.
		System.exit(0);
	}

}
