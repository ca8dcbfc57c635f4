/*
 * Maps one row of the entidades table to a JPA entity, keyed by id_entidad, with id_mercado held
 * as plain text rather than as a relationship to Mercado. Because @Id sits on a getter, the
 * provider uses property access: it reads each column through the annotated getter and writes it
 * back through the matching setter. Renaming a getter or its setter therefore changes or breaks
 * the mapping, while the public fields are only the storage behind them.
 */
package entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "entidades")
public class Entidad implements Serializable{

	private static final long serialVersionUID = -2158796590283602205L;
	
	public String id_entidad;
	public String id_mercado;
	public String nombre;
	/**
	 * This is the only numeric column. Every other figure, including the percentage change and the
	 * volume, is kept as text exactly as stored.
	 */
	public float ultima;
	public String variacion_porc;
	public String variacion;
	public String volumen;
	public String renta;
	public String capitalizacion;
	public String per;
	
	/**
	 * JPA needs this public no-argument constructor to create instances before filling them
	 * through the setters.
	 */
	public Entidad(){}
	
	@Id
	@Column(name = "id_entidad")
	public String getId_entidad() {
		return id_entidad;
	}
	
	@Column(name = "id_mercado")
	public String getId_mercado() {
		return id_mercado;
	}
	
	@Column(name = "nombre")
	public String getNombre() {
		return nombre;
	}
	
	@Column(name = "ultima")
	public float getUltima() {
		return ultima;
	}
	
	@Column(name = "variacion_porc")
	public String getVariacion_porc() {
		return variacion_porc;
	}
	
	@Column(name = "variacion")
	public String getVariacion() {
		return variacion;
	}
	@Column(name = "volumen")
	public String getVolumen() {
		return volumen;
	}
	
	@Column(name = "renta")
	public String getRenta() {
		return renta;
	}
	
	@Column(name = "capitalizacion")
	public String getCapitalizacion() {
		return capitalizacion;
	}
	
	@Column(name = "per")
	public String getPer() {
		return per;
	}
	
	public void setId_entidad(String id_entidad) {
		this.id_entidad = id_entidad;
	}
	
	public void setId_mercado(String id_mercado) {
		this.id_mercado = id_mercado;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public void setUltima(float ultima) {
		this.ultima = ultima;
	}
	
	public void setVariacion_porc(String variacion_porc) {
		this.variacion_porc = variacion_porc;
	}
	
	public void setVariacion(String variacion) {
		this.variacion = variacion;
	}
	
	public void setVolumen(String volumen) {
		this.volumen = volumen;
	}
	
	public void setRenta(String renta) {
		this.renta = renta;
	}
	
	public void setCapitalizacion(String capitalizacion) {
		this.capitalizacion = capitalizacion;
	}
	
	public void setPer(String per) {
		this.per = per;
	}
	
}
